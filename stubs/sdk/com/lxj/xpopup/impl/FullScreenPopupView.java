// Stand-in for XPopup (com.lxj.xpopup.impl.FullScreenPopupView): a popup whose content
// (getImplLayoutId, kept in the public field contentView) fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public View contentView;
    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
        fullPopupContainer = new FrameLayout(context);
        addView(fullPopupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() > 0 && contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), fullPopupContainer, false);
            fullPopupContainer.addView(contentView);
        }
    }

    @Override
    public View getPopupContentView() {
        return fullPopupContainer;
    }
}
