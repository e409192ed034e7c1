// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): a popup whose content
// (getImplLayoutId) sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() > 0 && centerPopupContainer.getChildCount() == 0) {
            centerPopupContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), centerPopupContainer, false));
        }
    }

    @Override
    public android.view.View getPopupContentView() {
        return centerPopupContainer;
    }
}
