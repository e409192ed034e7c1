// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView): a popup whose content
// (getImplLayoutId) sits just below the view given with atView (at the top without one).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (getImplLayoutId() > 0 && attachPopupContainer.getChildCount() == 0) {
            attachPopupContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), attachPopupContainer, false));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) attachPopupContainer.getLayoutParams();
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            // The content always goes below the view here; XPopup's AttachPopupView moves it above
            // the view when there is not enough room below.
            lp.topMargin = location[1] + atView.getHeight();
            if (popupInfo.isCenterHorizontal) {
                lp.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                lp.leftMargin = location[0];
            }
        }
        attachPopupContainer.setLayoutParams(lp);
    }

    @Override
    public View getPopupContentView() {
        return attachPopupContainer;
    }
}
