/*
 * Grows the first child of this frame out of a point near a target view up to its full size, or
 * shrinks it back into that point. fadeInFrom and fadeOutTo each take the current child and the
 * target's position, then start one of two 300 ms animators that are built once on first use. The
 * update listeners of both animators set the child's layout width and height and move it by
 * translation. Both animators share the full and minimum sizes stored in onSizeChanged and the
 * single target point.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.ScreenUtil;

public class FadeAnimView extends FrameLayout {

    private ValueAnimator mFadeInAnim;
    private ValueAnimator mFadeOutAnim;
    /**
     * Full measured size of the child, taken at the last size change; it is the large end of both
     * animations.
     */
    private int mContentWidth;
    private int mContentHeight;
    private View mContentView;
    /**
     * Landscape screen size, read once when the view is created; half of each value is the screen
     * centre, from which translations are measured.
     */
    private int mScreenWidth =  ScreenUtil.getLandscapeWidth();
    private int mScreenHeight =  ScreenUtil.getLandscapeHeight();
    /**
     * Width of the child at the small end, in pixels; the height at the small end is derived from
     * it so the child keeps its aspect ratio.
     */
    private int mMinWidth;
    private int mMinHeight;
    /**
     * Target point in window coordinates, or null when there is no target, in which case the
     * screen centre is used and no translation happens.
     */
    private int[] mTargetViewLocation;

    public FadeAnimView(Context context) {
        this(context, null);
    }

    public FadeAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMinWidth = DensityUtils.dp2px(context, 30);
    }

    public void setMinWidth(int minWidth) {
        // mMinHeight is not recomputed here, only at the next size change.
        this.mMinWidth = minWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final View contentView = getChildAt(0);
        mContentWidth = contentView.getMeasuredWidth();
        mContentHeight = contentView.getMeasuredHeight();

        // Scales the height by the same factor as the width: with mMinWidth 90 px and a 600×400
        // child, 90 / 600 × 400 gives 60.
        mMinHeight = (int) (mMinWidth * 1.0F / mContentWidth * mContentHeight);
    }

    public void fadeInFrom(View targetView) {
        initFadeInAnim();
        // Cancelling a running fade-out calls its end listener, which makes this view INVISIBLE,
        // so the cancel has to come before setVisibility(VISIBLE).
        if (mFadeOutAnim != null) {
            mFadeOutAnim.cancel();
        }
        setVisibility(VISIBLE);
        mContentView = getChildAt(0);
        getTargetLocation(targetView);
        mFadeInAnim.start();
    }

    public void fadeOutTo(View targetView) {
        initFadeOutAnim();
        mContentView = getChildAt(0);
        getTargetLocation(targetView);
        mFadeOutAnim.start();
    }

    private void getTargetLocation(View view) {
        if (view != null) {
            // Records the target's left edge moved to its horizontal centre; the y value stays at
            // the target's top edge.
            view.getLocationInWindow(mTargetViewLocation = new int[2]);
            mTargetViewLocation[0] += view.getWidth() / 2;
        } else {
            mTargetViewLocation = null;
        }
    }

    private void initFadeInAnim() {
        if (mFadeInAnim == null) {
            mFadeInAnim = ValueAnimator.ofFloat(0, 1);
            mFadeInAnim.setDuration(300);
            mFadeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float v = (float) animation.getAnimatedValue();
                    if (mContentView != null) {
                        FrameLayout.LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
                        // Interpolates linearly from the small size at v = 0 to the full size at v
                        // = 1: for 90 px to 600 px at v = 0.5, (600 − 90) × 0.5 + 90 gives 345.
                        lp.width = (int) ((mContentWidth - mMinWidth) * v) + mMinWidth;
                        lp.height = (int) ((mContentHeight - mMinHeight) * v) + mMinHeight;
                        mContentView.setLayoutParams(lp);
                        final int[] targetLocation =
                                mTargetViewLocation != null ? mTargetViewLocation
                                        : new int[]{mScreenWidth / 2, mScreenHeight / 2};
                        // The offset from the screen centre to the target fades out as v rises: a
                        // target at x 200 on a 1000 px screen starts at −300 and is −150 at v =
                        // 0.5.
                        mContentView.setTranslationX((targetLocation[0] - mScreenWidth / 2) * (1 - v));
                        mContentView.setTranslationY((targetLocation[1] - mScreenHeight / 2) * (1 - v));
                    }
                }
            });
            mFadeInAnim.setInterpolator(new AccelerateInterpolator());
        }
    }

    private void initFadeOutAnim() {
        if (mFadeOutAnim == null) {
            mFadeOutAnim = ValueAnimator.ofFloat(0, 1);
            mFadeOutAnim.setDuration(300);
            mFadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float v = (float) animation.getAnimatedValue();
                    if (mContentView != null) {
                        FrameLayout.LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
                        // Uses the same formulas as fade-in with v replaced by 1 − v, so the child
                        // runs from full size at the centre to small size at the target.
                        lp.width = (int) ((mContentWidth - mMinWidth) * (1 - v)) + mMinWidth;
                        lp.height = (int) ((mContentHeight - mMinHeight) * (1 - v)) + mMinHeight;
                        mContentView.setLayoutParams(lp);
                        final int[] targetLocation =
                                mTargetViewLocation != null ? mTargetViewLocation
                                        : new int[]{mScreenWidth / 2, mScreenHeight / 2};
                        mContentView.setTranslationX((targetLocation[0] - mScreenWidth / 2) * v);
                        mContentView.setTranslationY((targetLocation[1] - mScreenHeight / 2) * v);
                    }
                }
            });

            mFadeOutAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hides the frame once the shrink ends, and also when the animation is
                    // cancelled.
                    setVisibility(INVISIBLE);
                }
            });

            mFadeOutAnim.setInterpolator(new DecelerateInterpolator());
        }
    }

}
