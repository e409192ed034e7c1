// Stand-in for XPopup (com.lxj.xpopup.core.BubbleAttachPopupView): its content (getImplLayoutId)
// in a bubble below the view given with atView, or above it when there is no room below, with the
// arrow pointing at the view. doAttach places it once the popup is created.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {

    protected BubbleLayout bubbleContainer;
    private boolean showUp;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
        bubbleContainer.setClickable(true);
        addView(bubbleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (getImplLayoutId() > 0 && bubbleContainer.getChildCount() == 0) {
            bubbleContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), bubbleContainer, false));
        }
        post(this::doAttach);
    }

    /** Puts the bubble next to the target view, below it or above it. */
    public void doAttach() {
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView == null) return;
        Rect target = new Rect(), window = new Rect();
        atView.getGlobalVisibleRect(target);
        getWindowVisibleDisplayFrame(window);
        bubbleContainer.measure(MeasureSpec.makeMeasureSpec(window.width(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(window.height(), MeasureSpec.AT_MOST));
        int height = bubbleContainer.getMeasuredHeight() + bubbleContainer.arrowHeight;
        int width = bubbleContainer.getMeasuredWidth();
        showUp = target.bottom + height > window.bottom && target.top - height >= window.top;
        bubbleContainer.place(!showUp);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bubbleContainer.getLayoutParams();
        int left = popupInfo.positionByWindowCenter ? (window.width() - width) / 2 : target.centerX() - width / 2;
        lp.leftMargin = Math.max(0, Math.min(left, window.width() - width));
        lp.topMargin = showUp ? target.top - height : target.bottom;
        bubbleContainer.arrowOffset = target.centerX() - lp.leftMargin;
        bubbleContainer.setLayoutParams(lp);
    }

    public boolean isShowUpToTarget() {
        return showUp;
    }

    @Override
    public View getPopupContentView() {
        return bubbleContainer;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.bgColor = color;
        bubbleContainer.invalidate();
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.arrowHeight = height;
        return this;
    }

    /**
     * The radius is ignored and the arrow keeps its shape; in XPopup this sets the arrow's corner
     * radius on the bubble.
     */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.radius = radius;
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubbleContainer.shadowSize = size;
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubbleContainer.shadowColor = color;
        return this;
    }
}
