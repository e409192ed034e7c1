/*
 * Runs a press-and-hold unlock dialog. Pressing inside the circular touch area starts a 500 ms
 * animation of the progress view's "angle" from 0 to -360. Lifting, a cancelled gesture, or moving
 * out of the circle cancels that animation and resets the view. If the animation ends without
 * being cancelled, the success flag is set and the dialog dismisses itself. The single dismiss
 * listener then reports onUnlocked when that flag is set and onExit otherwise, so any dismissal
 * that is not a completed hold counts as an exit.
 */
package com.sylanix.businesslib.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.view.UnionDelegate;
import com.sylanix.businesslib.view.progress.CircleTouchProgress;
import com.sylanix.lib_common.utils.WindowKt;
import com.sylanix.lib_common.utils.sys.DensityUtils;

import java.util.HashMap;

public class VerifyDialog extends Dialog {

    private CircleTouchProgress progressBar;
    private View fingerPrintView;
    private ObjectAnimator animator;
    /**
     * Cleared on animation start and set on cancel. onAnimationEnd needs this flag because
     * ObjectAnimator.cancel() also calls onAnimationEnd, and without the check an interrupted hold
     * would count as an unlock.
     */
    private boolean isCanel;
    /**
     * Set only by an uncancelled animation end and never cleared; the dismiss listener reads it to
     * choose between the two callbacks.
     */
    private boolean isSucce;
    private String eventId = "";
    private Callback mCallback;
    private boolean showAtBottom;
    private boolean isLandscape;
    private UnionDelegate mUnionDelegate;

    public VerifyDialog(Context context) {
        super(context, R.style.dialogStyle);
        // With both flags false, onCreate leaves the window gravity and padding as the style sets
        // them.
        showAtBottom = false;
    }
    public VerifyDialog(Context context,boolean showAtBottom,boolean isLandscape) {
        super(context, R.style.dialogStyle);
        this.showAtBottom = showAtBottom;
        this.isLandscape = isLandscape;
    }

    public VerifyDialog(Context context,boolean showAtBottom){
        this(context,showAtBottom,false);
    }


    public VerifyDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_finger);
        mUnionDelegate = new UnionDelegate(getContext());
        // Landscape is checked first, so it wins when showAtBottom is also true; the bottom case
        // pads the decor view by 80 dp converted to pixels.
        if (isLandscape){
            getWindow().setGravity(Gravity.CENTER);
            getWindow().getDecorView().setPadding(0,0,0,0);
        }else if (showAtBottom){
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().getDecorView().setPadding(0,0,0, DensityUtils.dp2px(getContext(),80));
        }
        WindowKt.displayFullScreen(getWindow());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isSucce) {
                    if (mCallback != null) {
                        mCallback.onUnlocked();
                    }
                    // 埋点内容，此行勿删
                    StatisticsHelper.getHelper().customEventTrack("payParentUnLock","",new HashMap<>());
                } else {
                    if (mCallback != null) {
                        mCallback.onExit();
                    }
                }
            }
        });

        progressBar = findViewById(R.id.payment_main_process_2);
        // ObjectAnimator drives this through a setAngle(int) setter on the progress view, so that
        // setter must exist under that name.
        animator = ObjectAnimator.ofInt(progressBar, "angle", 0, -360);
        // 500 ms is how long the finger must stay down inside the circle to unlock.
        animator.setDuration(500);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isCanel = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanel) {
                    isSucce = true;
                    dismiss();
                }
            }
        });

        fingerPrintView = findViewById(R.id.process_finger_print_view);
        fingerPrintView.setOnTouchListener(new View.OnTouchListener() {
            private long touchDownTime;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断触摸点是否在圆圈内
                Rect outRect = new Rect();
                // Gives the view's bounds in its own coordinates, which are the same space as
                // event.getX() and getY().
                v.getFocusedRect(outRect);
                final float x = event.getX();
                final float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    progressBarDown(outRect, x, y);
                    touchDownTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    stopAnimation();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Leaving the circle cancels the hold, and moving back in does not restart it;
                    // only a new ACTION_DOWN inside the circle does.
                    if (!inside(outRect.width(), x, y)) {
                        stopAnimation();
                    }
                }
                final float touchUpTime = System.currentTimeMillis();

                // Runs for every touch event, moves included; returning true consumes the event so
                // this view keeps receiving the MOVE and UP of the gesture.
                mUnionDelegate.handleBind("payParentLockClick",true);
                return true;
            }
        });
    }

    private void progressBarDown(Rect outRect, float x, float y) {
        if (inside(outRect.width(), x, y)) {
            animator.start();
        }

        if (!TextUtils.isEmpty(eventId)) {
            addPoint();
        }
    }

    private String addPoint() {

        return eventId;
    }

    /**
     * cancel() fires onAnimationCancel and then onAnimationEnd, and isCanel is already true by
     * then, so no dismiss follows. On an animator that is not running, cancel() does nothing.
     */
    private void stopAnimation() {
        animator.cancel();
        progressBar.reset();
    }

    /**
     * Treats the view as a square whose side is the width, with a circle inscribed in it. For
     * example, a width of 200 gives a centre at (100,100) and a radius² of 10000. A touch at
     * (150,150) gives 5000, which is inside. Points exactly on the edge fail the strict
     * comparison.
     */
    private boolean inside(float widthHeight, float x, float y) {
        float centerX = widthHeight / 2;
        float centerY = centerX;
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusSquared = centerX * centerX;
        float distSquared = dx * dx + dy * dy;
        return radiusSquared > distSquared;
    }

    /**
     * Exactly one of these runs on each dismissal, and both run on the dialog's dismiss path.
     */
    public interface Callback {
        void onUnlocked();

        void onExit();
    }

    private String payParentUnLock(String payParentUnLock) {
        return payParentUnLock;
    }
}
