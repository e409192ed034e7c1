/*
 * GuideView lays a full-size overlay on the activity's content frame. For the current step it
 * paints the step's background colour, then erases a blurred rounded rectangle or circle around
 * that step's target rect so the target shows through. Builder writes every setting straight into
 * one GuideView and checks the required ones. show() inflates the guide layout into the view,
 * queues adding it to the frame, wires the guide button and positions the hint and animation views
 * after a 20 ms delay. Each button press reports the step type, then either advances
 * currentPosition, realigns and redraws, or on the last step removes the overlay and calls
 * onFinished.
 */
package com.sylanix.library.util.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sylanix.lib_common.utils.sys.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * view 是全透明背景的
 * 生成一个中间采用 clear xferMode 的矩形
 * <p>
 * 1.设置引导图层背景和挖空区域
 * 2.设置对应的引导文字展示位置
 * 3.当前引导完毕展示下一个引导图层
 */
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * CLEAR mode erases the already drawn background under the shape instead of painting over it.
     * The INNER blur softens the inside of the hole's edge.
     */
    private Paint hollowOutPaint;
    /**
     * 当前引导步数
     */
    private int currentPosition = 0;
    /**
     * 挖空的Rect
     */
    private Rect hollowOutRect;
    /**
     * 工作的Activity
     */
    private Activity workActivity;
    /**
     * 引导的步数List
     */
    private ArrayList<GuideItem> guideItemList;
    /**
     * Required by build(); next() and dismiss() call it without a null check.
     */
    private OnGuideCallback onGuideCallback;
    /**
     * 引导的布局对应的ID
     */
    private int guideLayoutId;
    /**
     * 引导布局的根View
     */
    private View guideLayoutView;
    /**
     * 引导按钮的Id
     */
    private int guideButtonId;
    /**
     * 根容器
     */
    private FrameLayout contentLayout;
    /**
     * 处理后的最后的挖空矩形
     */
    private RectF hollowOutDealRect;
    /**
     * 挖空区域的外边距,避免区域太紧凑
     */
    private int hollowOutMargin = 32;
    /**
     * 提示框对应的动画View
     */
    private int animViewId;
    /**
     * 根容器的可见区域
     */
    private Rect contentRect;
    /**
     * Optional; every use is null-checked.
     */
    private OnGuideChanged onGuideChanged;

    public GuideView(Context context) {
        super(context);
        init();
    }

    private void init() {
        guideItemList = new ArrayList<>();
        // FrameLayout skips onDraw by default, so without this the background and hole would never
        // be drawn.
        setWillNotDraw(false);
        contentRect = new Rect();
        hollowOutRect = new Rect();
        initHollowOut();
        // Removed again in dismiss(); onGlobalLayout itself does nothing.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initHollowOut() {
        hollowOutDealRect = new RectF();
        hollowOutPaint = new Paint();
        hollowOutPaint.setColor(Color.TRANSPARENT);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        hollowOutPaint.setXfermode(porterDuffXfermode);
        // 创建模糊效果
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER);

        hollowOutPaint.setMaskFilter(blurMaskFilter);

        // 关闭硬件加速，才会生效
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards the index against an empty list or a position past the end.
        if (guideItemList.isEmpty() || currentPosition >= guideItemList.size()) return;
        GuideItem guideItem = guideItemList.get(currentPosition);
        // 设置引导图层背景
        canvas.drawColor(guideItem.getGuideBgColor());
        // 挖空区域
        Rect curHollowOutRect = guideItem.getHollowRect();

        // A step without a target rect keeps the plain coloured background with no hole.
        if (curHollowOutRect == null) return;
        this.hollowOutRect = curHollowOutRect;

        // The target rect is in screen coordinates, while this view fills the content frame, so
        // the frame's top is subtracted. Example: rect top 300, padding 10, frame top 80 gives a
        // drawn top of 300 - 10 - 80 = 210.
        contentLayout.getGlobalVisibleRect(contentRect);
        // 根容器距离顶部的高度
        int top = contentRect.top;
        // 挖空区域的内边距
        int hollowPadding = guideItem.getHollowPadding();
        // 挖空区域 左右的间距
        hollowOutDealRect.left = hollowOutRect.left - hollowPadding;
        hollowOutDealRect.right = hollowOutRect.right + hollowPadding;
        // 挖空区域处理后的Top(原始top 减去 间距)
        hollowOutDealRect.top = hollowOutRect.top - hollowPadding - top;
        // 挖空位置处理后的bottom(原始bottom + 间距)
        hollowOutDealRect.bottom = hollowOutRect.bottom + hollowPadding - top;

        if (guideItem.isHollowOutIsCircle()) {
            // isWidth means the padded rect is wider than tall. min is really the larger half-side
            // and becomes the radius, so the circle covers the whole long side.
            boolean isWidth = hollowOutDealRect.height() < hollowOutDealRect.width();
            float min = Math.max(hollowOutDealRect.height() / 2, hollowOutDealRect.width() / 2);
            // 压缩的比例
            float dw = isWidth ? hollowOutDealRect.width() : hollowOutDealRect.height();
            float dh = isWidth ? hollowOutDealRect.height() : hollowOutDealRect.width();
            // compressRatio is long side / short side, so min / compressRatio equals half the
            // short side and the centre always lands on the rect's centre. Example: 200x100 gives
            // min 100, ratio 2, centre (left+100, top+50), radius 100.
            float compressRatio = dw / dh;
            // 圆心
            float centerX = hollowOutDealRect.left;
            float centerY = hollowOutDealRect.top;
            if (isWidth) {
                centerX += min;
            } else {
                centerX += min / compressRatio;
            }
            if (isWidth) {
                centerY += min / compressRatio;
            } else {
                centerY += min;
            }
            canvas.drawCircle(centerX, centerY, min, hollowOutPaint);
        } else {
            // 绘制圆角矩形
            // 圆角的半径
            int hollowOutRadius = guideItem.getHollowOutRadius();
            // The radius from the item is used for both the x and the y corner radius.
            canvas.drawRoundRect(hollowOutDealRect, hollowOutRadius, hollowOutRadius, hollowOutPaint);
        }
    }

    /**
     * Needs the Builder to have set the work activity, which supplies workActivity and
     * contentLayout. With attachToRoot true, inflate returns the root, so guideLayoutView is this
     * GuideView, and later findViewById calls search the inflated children.
     */
    public void show() {
        LayoutInflater from = LayoutInflater.from(workActivity);
        guideLayoutView = from.inflate(guideLayoutId, this, true);
        // Posted to the content frame, so the overlay is attached on a later pass of its message
        // queue rather than during show().
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentLayout.addView(GuideView.this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        });

        if (guideButtonId != 0) {
            View guideButton = guideLayoutView.findViewById(guideButtonId);
            guideButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGuideChanged != null) {
                        onGuideChanged.onNextClick(guideItemList.get(currentPosition).getType());
                    }
                    // On the last index the press ends the guide instead of advancing.
                    boolean end = currentPosition == guideItemList.size() - 1;
                    if (end) {
                        dismiss();
                    } else {
                        next();
                    }
                }
            });
        }
        // The first step is always aligned relative to the hole, whatever its type.
        alignView();
        if (onGuideChanged != null) {
            onGuideChanged.onShow(guideItemList.get(currentPosition).getType());
        }
    }

    private void alignView() {
        alignHintAndAnimView();
    }

    private void alignHintAndAnimView() {
        // The 20 ms delay lets measured sizes exist. It also reads hollowOutDealRect, which holds
        // whatever onDraw last computed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideItem guideItem = guideItemList.get(currentPosition);
                // 提示语View
                View hint = guideLayoutView.findViewById(guideItem.getHintId());
                // 动画View
                View animView = guideLayoutView.findViewById(animViewId);
                // If either view is missing from the layout, nothing is positioned and both keep
                // their current visibility.
                if (hint == null || animView == null) return;

                if (!(hint.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    throw new RuntimeException("Need to provide RelativeLayout.LayoutParams");
                }
                RelativeLayout.LayoutParams hintLayoutParams = (RelativeLayout.LayoutParams) hint.getLayoutParams();
                RelativeLayout.LayoutParams animViewLayoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();

                // 判断hintView 和 挖空区域谁高, 使两者垂直居中对齐
                boolean hintIsTall = hint.getMeasuredHeight() > hollowOutDealRect.height();
                float abs = Math.abs(hint.getMeasuredHeight() - hollowOutDealRect.height());
                if (hintIsTall) {
                    hintLayoutParams.topMargin = (int) (hollowOutDealRect.top - abs / 2);
                } else {
                    hintLayoutParams.topMargin = (int) (hollowOutDealRect.top + abs / 2);
                }

                // Places the hint right of the hole, with a gap of hollowOutMargin converted from
                // dp (default 32).
                hintLayoutParams.leftMargin = (int) (hollowOutDealRect.right + DensityUtils.dp2px(getContext(), hollowOutMargin));
                animViewLayoutParams.topMargin = (int) hollowOutDealRect.top - DensityUtils.dp2px(getContext(), 12);
                // Makes the animation view's right edge line up with the hint's right edge; it
                // sits 12 dp above the hole's top.
                animViewLayoutParams.leftMargin = hintLayoutParams.leftMargin + (hint.getMeasuredWidth() - animView.getMeasuredWidth());
                hint.setLayoutParams(hintLayoutParams);
                animView.setLayoutParams(animViewLayoutParams);

                hint.setVisibility(VISIBLE);
                animView.setVisibility(VISIBLE);
            }
        }, 20);
    }

    /**
     * Used for MORE steps that have no target rect. The animation view is placed from the hint's
     * current on-screen rect, 24 dp above it. Unlike onDraw, that rect is not shifted by the
     * frame's top.
     */
    private void alignByNotHollowOut() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideItem guideItem = guideItemList.get(currentPosition);
                // 提示语View
                View hint = guideLayoutView.findViewById(guideItem.getHintId());
                // 动画View
                View animView = guideLayoutView.findViewById(animViewId);
                if (hint == null || animView == null) return;

                if (!(hint.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                    throw new RuntimeException("Need to provide RelativeLayout.LayoutParams");
                }
                Rect more = new Rect();
                hint.getGlobalVisibleRect(more);
                RelativeLayout.LayoutParams animViewLayoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();
                animViewLayoutParams.topMargin = more.top - DensityUtils.dp2px(getContext(), 24);
                animViewLayoutParams.leftMargin = more.left + (hint.getMeasuredWidth() - animView.getMeasuredWidth());

                animView.setLayoutParams(animViewLayoutParams);

                hint.setVisibility(VISIBLE);
                animView.setVisibility(VISIBLE);
                changeNextButtonVisible(true);
            }
        }, 20);
    }

    private void changeNextButtonVisible(boolean visible) {
    }

    /**
     * Does nothing at or past the last index. The current hint is hidden before the index moves.
     */
    private void next() {
        if (currentPosition >= guideItemList.size() - 1) return;
        GuideItem guideItem = guideItemList.get(currentPosition);
        View hint = guideLayoutView.findViewById(guideItem.getHintId());
        hint.setVisibility(INVISIBLE);
        changeNextButtonVisible(false);
        currentPosition++;
        GuideItem item = guideItemList.get(currentPosition);
        // A step with a target rect is aligned to its hole, and a MORE step without one is aligned
        // to its hint. Any other step gets no repositioning.
        if (item.getHollowRect() != null) {
            alignView();
        }else if (item.getType() == GuideType.MORE) {
            alignByNotHollowOut();
        }
        // Receives the item that has just become current.
        onGuideCallback.onNext(item);
        if (onGuideChanged != null) {
            onGuideChanged.onShow(guideItemList.get(currentPosition).getType());
        }
        // Triggers onDraw, which paints the new step's background and hole.
        postInvalidate();
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * Posted to the content frame, so removal and onFinished run after the current click handling
     * returns.
     */
    private void dismiss() {
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                getViewTreeObserver().removeOnGlobalLayoutListener(GuideView.this);
                contentLayout.removeView(GuideView.this);
                onGuideCallback.onFinished();
            }
        });
    }

    /**
     * The GuideView is created in the constructor, and each setter writes into it. build() returns
     * that same instance.
     */
    public static class Builder {
        private final GuideView guideView;

        public Builder(Context context) {
            guideView = new GuideView(context);
        }

        public Builder addGuideItem(GuideItem item) {
            guideView.guideItemList.add(item);
            return this;
        }

        public Builder addAll(List<GuideItem> list) {
            guideView.guideItemList.addAll(list);
            return this;
        }

        public Builder setOnGuideCallback(OnGuideCallback onGuideCallback) {
            this.guideView.onGuideCallback = onGuideCallback;

            return this;
        }

        public Builder setGuideLayoutId(int guideLayoutId) {
            guideView.guideLayoutId = guideLayoutId;
            return this;
        }

        public Builder setWorkActivity(Activity workActivity) {
            guideView.workActivity = workActivity;
            // android.R.id.content is the activity's root content frame; the overlay is added to
            // it and removed from it.
            guideView.contentLayout = (FrameLayout) workActivity.findViewById(android.R.id.content);
            return this;
        }

        public Builder setGuideButtonId(int guideButtonId) {
            guideView.guideButtonId = guideButtonId;
            return this;
        }

        public Builder setHollowOutMargin(int hollowOutMargin) {
            guideView.hollowOutMargin = hollowOutMargin;
            return this;
        }

        public Builder setAnimViewId(int animViewId) {
            guideView.animViewId = animViewId;
            return this;
        }

        public Builder setOnGuideChanged(OnGuideChanged onGuideChanged) {
            guideView.onGuideChanged = onGuideChanged;
            return this;
        }

        /**
         * Rejects an empty step list, a zero layout id, a missing OnGuideCallback or a zero button
         * id. The work activity is not checked.
         */
        public GuideView build() {
            if (guideView.guideItemList.isEmpty()) {
                throw new RuntimeException("Guide List isEmpty");
            }
            if (guideView.guideLayoutId == 0) {
                throw new RuntimeException("Must Provide Guide Layout");
            }
            if (guideView.onGuideCallback == null) {
                throw new RuntimeException("Must Provide OnGuideCallback");
            }
            if (guideView.guideButtonId == 0) {
                throw new RuntimeException("Must Provide Guide Button Id");
            }
            return guideView;
        }
    }

    /**
     * onNext fires after the index moves, and onFinished fires after the overlay is removed.
     */
    public interface OnGuideCallback {
        void onNext(GuideItem item);

        void onFinished();
    }

    /**
     * onShow fires for the first step and for each step reached by next(). onNextClick fires with
     * the current step's type before the press is handled.
     */
    public interface OnGuideChanged {
        void onShow(GuideType type);

        void onNextClick(GuideType type);
    }
}
