/*
 * Draws a dimming overlay over an activity's content frame with a blurred-edge hole cut around a
 * target view, and places optional hint, animation, shape and pointer views from an inflated
 * layout around that hole. The Builder fills the fields. show() then inflates the layout into this
 * view and posts adding it to the content frame, and dismiss() posts its removal. onDraw works out
 * the hole rectangle mFenceRectF from the target's screen position. onGlobalLayout reads that same
 * rectangle to lay out the helper views, and removes itself once the rectangle has a width or no
 * target is set.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;

/**
 * 引导页蒙层
 */
@Deprecated
public class GuidePage extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity mMaskActivity;
    private View mTargetView;
    private FrameLayout mContentParent;
    private View mMaskLayoutView;
    private int mMaskLayout; //蒙层
    /**
     * Gap between the hole's right edge and the hint view, in dp; alignHintView converts it with
     * dp2px.
     */
    private int mTargetMargin = 32;
    private int mCloseId; //关闭蒙层id

    /**
     * Corner radius of the rounded-rect hole; it is not used when mIsCircleClear is true.
     */
    private float mRadius;
    private int mShapeViewId; //框框 闭合视图的 id
    private int mPandaAnimViewId; //足阔的id
    private int mPointerViewId; //指针动画id
    private int mNeedToBeAlignedViewId; //需要对齐的 view id
    /**
     * Pixels added on each side of the target's rectangle to make the hole.
     */
    private int mPadding; //围栏缩进
    /**
     * When true, the hole is a circle whose diameter is the longer side of the hole rectangle, and
     * the shape view gets the same square size.
     */
    private boolean mIsCircleClear;
    private int mBgColor;

    private OnDismissListener mOnDismissListener;
    public interface OnDismissListener {
        void onDismiss();
    }

    private static final int BG_COLOR_DEFAULT = Color.parseColor("#B3000000");

    public GuidePage(Context context) {
        super(context);
        mBgColor = BG_COLOR_DEFAULT;
        init();
    }

    public GuidePage setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    private void init() {
        // A FrameLayout skips onDraw by default; clearing that flag lets the overlay and hole be
        // painted.
        setWillNotDraw(false);

        mContentRect = new Rect();
        mTargetRect = new Rect();

        initFence();
        // Stays registered until onGlobalLayout finds a usable hole rectangle.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private RectF mFenceRectF;
    private Paint mFencePaint;
    private PorterDuffXfermode mFenceClearMode;

    //创建一个围栏
    private void initFence() {
        mFenceRectF = new RectF();
        mFencePaint = new Paint();
        mFencePaint.setColor(Color.TRANSPARENT);
        // CLEAR erases the pixels this paint covers, so drawing with it after the background fill
        // makes that area transparent, and the INNER blur softens the hole's edge.
        mFenceClearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mFencePaint.setXfermode(mFenceClearMode);
        mFencePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        // BlurMaskFilter is not applied under hardware acceleration on many API levels, so this
        // view is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public void onGlobalLayout() {
        LogUtil.d("==>onGlobalLayout");
        // Runs on every layout pass until the listener is removed, including passes made before
        // onDraw has filled mFenceRectF.
        alignHintView();
        // mFenceRectF is only filled in onDraw, so a zero width with a target set means no draw
        // has happened yet, and the listener stays to retry. With no target the rectangle stays
        // empty, and the views are aligned to the origin.
        if(mFenceRectF.width() == 0 && mTargetView!=null){
            //测量失败。
        }else{
            //设置好了。
            alignShapeView();
            alignPointerView();
            // Once removed, shape and pointer alignment and their start animations run only once.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Centers the hint view vertically on the hole and sets it mTargetMargin dp right of it. The
     * animation view goes 12 dp above the hole's top, with its right edge flush with the hint
     * view's right edge. Runs only when both ids are set, and throws if either view is missing.
     */
    private void alignHintView() {
        if (mNeedToBeAlignedViewId != 0 && mPandaAnimViewId != 0) {
            //找到需要对齐的view对象
            final View view = mMaskLayoutView.findViewById(mNeedToBeAlignedViewId);
            final View pandaView = mMaskLayoutView.findViewById(mPandaAnimViewId);
            if (view == null||pandaView == null) {
                throw new RuntimeException("The target view could not be found");
            }
            if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                throw new RuntimeException("Need to provide RelativeLayout.LayoutParams");
            }

            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            final RelativeLayout.LayoutParams lpPanda = (RelativeLayout.LayoutParams) pandaView.getLayoutParams();

            // Both branches give top + (holeHeight - viewHeight) / 2. Example: hole top 100,
            // height 60 with a hint height of 100 gives diff 40 and topMargin 80; a hint height of
            // 20 gives topMargin 120.
            boolean isBig = (view.getMeasuredHeight() > mFenceRectF.height());
            float diff = Math.abs(view.getMeasuredHeight() - mFenceRectF.height());

            if (isBig) {
                //上下各超出一半
                lp.topMargin = ((int) (mFenceRectF.top - diff / 2));
            } else {
                //上下各缩入一半
                lp.topMargin = ((int) (mFenceRectF.top + diff / 2));
            }
            lp.leftMargin = ((int) (mFenceRectF.right + DensityUtils.dp2px(getContext(), mTargetMargin)));

            lpPanda.topMargin = ((int) (mFenceRectF.top)) - DensityUtils.dp2px(getContext(), 12);
            //右侧对齐
            lpPanda.leftMargin = lp.leftMargin + (view.getMeasuredWidth()-pandaView.getMeasuredWidth());

            view.setLayoutParams(lp);
            pandaView.setLayoutParams(lpPanda);

            // The views are shown 80 ms after their new params are set, and each pass through here
            // posts another such task.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(VISIBLE);
                    pandaView.setVisibility(VISIBLE);
                }
            },80L);
        }
    }


    /**
     * Places the pointer so that its left quarter and top half overlap the hole's bottom-right
     * corner. Example: hole right 248 and bottom 333 with an 80x60 pointer give leftMargin 228 and
     * topMargin 303.
     */
    private void alignPointerView() {
        if (mPointerViewId != 0) {
            //找到需要对齐的view对象

            final View view = mMaskLayoutView.findViewById(mPointerViewId);
            if (view == null) {
                throw new RuntimeException("The target view could not be found");
            }
            if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                throw new RuntimeException("Need to provide RelativeLayout.LayoutParams");
            }

            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

            //水平带偏移。
            lp.leftMargin = ((int) (mFenceRectF.right) - view.getMeasuredWidth()/4);

            lp.topMargin = ((int) (mFenceRectF.bottom) - view.getMeasuredHeight()/2) ;
            view.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.guide_pointer));
            view.setVisibility(VISIBLE);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Sizes the shape view to the hole: exactly the rectangle in rect mode, or a square of the
     * longer side in circle mode.
     */
    private void alignShapeView() {
        if (mShapeViewId != 0) {
            //找到 闭合 视图对象
            final View view = mMaskLayoutView.findViewById(mShapeViewId);
            if (view == null) {
                throw new RuntimeException("The target view could not be found");
            }
            if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                throw new RuntimeException("Need to provide RelativeLayout.LayoutParams");
            }

            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

            if(mIsCircleClear){
                float targetSize = Math.max(mFenceRectF.height(),mFenceRectF.width());
                boolean isWide = mFenceRectF.height() < mFenceRectF.width();
                float targetRadius = Math.max(mFenceRectF.height()/2,mFenceRectF.width()/2);
                float scale = isWide?mFenceRectF.width()/mFenceRectF.height():mFenceRectF.height()/mFenceRectF.width();
                // In both orientations the center is the rectangle's midpoint. Example: a hole 200
                // wide and 100 tall at left 10, top 50 is wide with radius 100 and scale 2. That
                // gives center (110, 100), so leftMargin 10, topMargin 0 and a size of 200.
                float centerX = mFenceRectF.left + (isWide?targetRadius:targetRadius/scale);
                float centerY = mFenceRectF.top + (isWide?targetRadius/scale:targetRadius);

                lp.leftMargin = ((int)(centerX - targetRadius));
                lp.topMargin = ((int)(centerY - targetRadius));

                lp.width = (lp.height = ((int)targetSize));
            }else{
                lp.leftMargin = ((int)mFenceRectF.left);
                lp.topMargin = ((int)mFenceRectF.top);
                lp.height = ((int)mFenceRectF.height());
                lp.width = ((int)mFenceRectF.width());
            }

            LogUtil.d("==> "+mFenceRectF+"lp->" + lp.width+"-"+lp.height);
            view.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.guide_shape));
            view.setVisibility(VISIBLE);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Reused on every draw to take the global visible rectangles.
     */
    private Rect mContentRect;
    private Rect mTargetRect;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole view first, so the CLEAR paint drawn afterwards punches the hole into
        // this fill.
        canvas.drawColor(mBgColor);

        if(mTargetView == null){
            //没有对齐位置
            return;
        }
        //获取目标相对屏幕的位置声明
        mTargetView.getGlobalVisibleRect(mTargetRect);
        //获取背景父级位置
        mContentParent.getGlobalVisibleRect(mContentRect);

        // Only the content frame's top is subtracted, which moves screen y into this overlay's
        // coordinates; x stays as screen x. Example: target (40,300)-(240,400), padding 8 and
        // content top 75 give a hole with left 32, top 217, right 248 and bottom 333.
        int top = mContentRect.top ;
        mFenceRectF.left = mTargetRect.left - mPadding;
        mFenceRectF.right = mTargetRect.right + mPadding;
        mFenceRectF.top = mTargetRect.top - mPadding - top;
        mFenceRectF.bottom = mTargetRect.bottom + mPadding - top;

        //画画
        if(mIsCircleClear){
            // Same midpoint-and-longer-half circle as alignShapeView, so the shape view and the
            // hole line up.
            boolean isWide = mFenceRectF.height() < mFenceRectF.width();
            float targetRadius = Math.max(mFenceRectF.height()/2,mFenceRectF.width()/2);
            float scale = isWide?mFenceRectF.width()/mFenceRectF.height():mFenceRectF.height()/mFenceRectF.width();
            float centerX = mFenceRectF.left + (isWide?targetRadius:targetRadius/scale);
            float centerY = mFenceRectF.top + (isWide?targetRadius/scale:targetRadius);
            canvas.drawCircle(centerX,centerY,targetRadius,mFencePaint);
        }else{
            //画矩形+圆角
            canvas.drawRoundRect(mFenceRectF, mRadius, mRadius, mFencePaint);
        }
    }

    public void show() {
        // Needs setMaskActivity and setMaskLayout called first. With attachToRoot true, inflate
        // returns this view, so later findViewById calls search the inflated content inside the
        // overlay.
        mMaskLayoutView = LayoutInflater.from(mMaskActivity).inflate(mMaskLayout, this, true);
        // Adding is posted to the content frame's queue, so the overlay appears after show()
        // returns.
        mContentParent.post(new Runnable() {
            @Override
            public void run() {
                mContentParent.addView(GuidePage.this, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });

        if (mCloseId != 0) {
            View view = mMaskLayoutView.findViewById(mCloseId);
            // Only this close view fires mOnDismissListener; calling dismiss() directly does not.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                }
            });
        }
    }

    public void dismiss() {
        // Removal is posted, so the overlay stays on screen until the content frame's queued
        // message runs.
        mContentParent.post(new Runnable() {
            @Override
            public void run() {
                mContentParent.removeView(GuidePage.this);
            }
        });
    }


    /**
     * Every setter writes straight into the one GuidePage made in the constructor, and build()
     * returns that same instance, so setter calls after build() still change it.
     */
    public static class Builder {

        private final GuidePage guidePage;

        public Builder(Context context) {
            guidePage = new GuidePage(context);
        }

        public Builder setTargetView(View targetView) {
            guidePage.mTargetView = targetView;
            return this;
        }

        /**
         * 得到Activity
         */
        public Builder setMaskActivity(Activity maskActivity) {
            guidePage.mMaskActivity = maskActivity;
            // Casts the content frame to FrameLayout; show(), dismiss() and onDraw all use it.
            guidePage.mContentParent = (FrameLayout) maskActivity.findViewById(android.R.id.content);
            return this;
        }

        /**
         * 设置蒙层
         */
        public Builder setMaskLayout(int maskLayout) {
            guidePage.mMaskLayout = maskLayout;
            return this;
        }

        /**
         * 关闭蒙层
         *
         * @param closeId 关闭蒙层的子View id
         */
        public Builder setMaskCloseId(int closeId) {
            guidePage.mCloseId = closeId;
            return this;
        }


        /**
         * 提示文字距离暗处的偏移量
         */
        public Builder setTargetMargin(int margin) {
            guidePage.mTargetMargin = margin;
            return this;
        }

        public Builder setFenceRadius(float radius) {
            guidePage.mRadius = radius;
            return this;
        }

        /**
         * 足阔动画区域的 view 对象 的id
         */
        public Builder setAnimViewId(int viewId) {
            guidePage.mPandaAnimViewId = viewId;
            return this;
        }

        /**
         * 闭合动画区域的 view 对象 的id
         */
        public Builder setShapeViewId(int viewId) {
            guidePage.mShapeViewId = viewId;
            return this;
        }

        public Builder setPointerViewId(int viewId) {
            guidePage.mPointerViewId = viewId;
            return this;
        }

        /**
         * 需要对齐的 view 对象 的id
         */
        public Builder setNeedToBeAlignedViewId(int viewId) {
            guidePage.mNeedToBeAlignedViewId = viewId;
            return this;
        }

        public Builder setFencePadding(int padding){
            guidePage.mPadding = padding;
            return this;
        }

        public Builder setBgColor(int color){
            guidePage.mBgColor = color;
            return this;
        }

        /**
         * 是否是正圆形
         */
        public Builder setIsCircleClear(boolean isCircleClear){
            guidePage.mIsCircleClear = isCircleClear;
            return this;
        }

        public GuidePage build() {
            return guidePage;
        }
    }
}
