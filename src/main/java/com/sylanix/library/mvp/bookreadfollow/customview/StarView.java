/*
 * Shows a Lottie star with the score painted over it, then flies the star to an end point and
 * shrinks it away. playAnim picks the Lottie file and the sound by score threshold and plays the
 * star in place. When that ends, startBeizer moves the view along a quadratic Bezier curve, scales
 * it to zero, and reports the score. Positions are computed in the coordinates of a container set
 * through setTargetContainer. The start position is measured once, on the first play, and reused
 * afterwards.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.TextDelegate;

/**
 * 飞星动画view
 */

public class StarView extends LottieAnimationView {

    /**
     * Location in the window, captured on the first play. It is shifted into container coordinates
     * when a container is known, and then serves as both the reset position and the start of every
     * flight.
     */
    private Point startPosition;
    private View mTargetContainer;
    /**
     * Window location of the container, captured once and subtracted from both the start position
     * and the end position.
     */
    private Point containerPoint;
    private Point currentPoint;
    private Paint scorePaint;
    private int textCenterX, textCenterY;
    private float textYGap;
    /**
     * An empty string means onDraw paints no score.
     */
    private String mScore ="";
    private AnimFinishCallback mAnimFinishCallback;
    private PlayWorker mPlayWorker;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayWorker = MediaPlayerHelper.getInstance()
                .createAudioWorker();
        initScorePaint();
    }

    private void initScorePaint() {
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTypeface(FontUtils.getTypeface(getContext(), "mt_bold"));
    }

    /**
     * Thresholds parse the score as a float: "90" picks the excellent sound and high-score file,
     * "50" picks great, and "10" picks try-again. The last two share the normal file. A
     * non-numeric score throws NumberFormatException.
     */
    public void playAnim(String score, Point endPoint, AnimFinishCallback animFinishCallback) {

        mScore = score;
        String animFile;
        int id;//选择音频
        if (Float.valueOf(score) >= 85) {
            id = R.raw.business_excellent;
            animFile = "highscorestar_no_score.json";
        }else if (Float.valueOf(mScore)>=20){
            id = R.raw.business_great;
            animFile = "normalscorestar.json";
        } else {
            id = R.raw.business_try_again;
            animFile = "normalscorestar.json";
        }

        if (!DataManager.isSilent()){
            // Builds an android.resource URI from the package name and raw id, since the worker
            // plays by URI string.
            Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + id);
            mPlayWorker.play(uri.toString());
        }

        // Must run before resetView, which reads startPosition.
        getLocation();

        // Removes the listeners from an earlier play, so only the listener added below starts the
        // flight.
        resetView();

        this.mAnimFinishCallback = animFinishCallback;

        useHardwareAcceleration(true);
        setImageAssetsFolder("images/");
        setTextDelegate(new TextDelegate(this));
        // The composition loads asynchronously, so playback starts inside the callback rather than
        // right after this call.
        LottieComposition.Factory.fromAssetFileName(getContext(), animFile, (OnCompositionLoadedListener) composition -> {
            setComposition(composition);
            playAnimation();

        });
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the star animation ends, the flight starts and the sound is stopped.
                startBeizer(endPoint);
                mPlayWorker.stop();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Text size is one seventh of the width, and textYGap is half of that. A 210-px width
        // gives size 30 and a gap of 15, which moves the baseline down so the digits sit about
        // centred.
        scorePaint.setTextSize(w / 7);
        textYGap = scorePaint.getTextSize() / 2;
        textCenterX = w / 2;
        textCenterY = h / 2;
    }

    /**
     * A null end point returns the start position, so the star stays where it is. Otherwise the
     * point is moved into container coordinates, less half the view size, so the view's centre
     * lands on it: end (500,300), view 100x100 and container (0,50) give (450,200).
     */
    private Point getRealEndPos(Point endPoint) {
        if (null == endPoint) {
            return startPosition;
        } else {
            return new Point(endPoint.x - getWidth() / 2 - containerPoint.x, endPoint.y - getHeight() / 2 - containerPoint.y);
        }
    }

    private void resetView() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setX(startPosition.x);
        setY(startPosition.y);

        removeAllAnimatorListeners();
    }

    private void startBeizer(Point endPoint) {
        Point realEndPos = getRealEndPos(endPoint);

        Point controllPoint = getControllPoint(realEndPos);
        // The ObjectAnimator sets the "currentPoint" property through setCurrentPoint, using the
        // Point returned by BezierEvaluator.
        ObjectAnimator beizerAnim = ObjectAnimator.ofObject(this, "currentPoint", new BezierEvaluator(controllPoint), startPosition, realEndPos);
        // With no end point the flight takes 0 ms, so only the shrink is seen.
        beizerAnim.setDuration(null == endPoint ? 0 : 800);

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scaleValue = (float) valueAnimator.getAnimatedValue();
                setScaleX(scaleValue);
                setScaleY(scaleValue);
            }
        });
        scaleAnim.setDuration(500);

        AnimatorSet moveAnimSet = new AnimatorSet();
        // Shrink from 1 to 0 over 500 ms after the flight; the callback fires once both are done.
        moveAnimSet.play(scaleAnim).after(beizerAnim);
        moveAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != mAnimFinishCallback) {
                    mAnimFinishCallback.animFinished(mScore);
                }
            }
        });
        moveAnimSet.start();
    }

    /**
     * Quadratic Bezier (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. At t=0.5 with
     * start (0,0), control (100,0) and end (100,100), it gives (75,25).
     */
    public class BezierEvaluator implements TypeEvaluator<Point> {
        private Point controllPoint;

        public BezierEvaluator(Point controllPoint) {
            this.controllPoint = controllPoint;
        }

        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {
            int x = (int) ((1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * controllPoint.x + fraction * fraction * endValue.x);
            int y = (int) ((1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * controllPoint.y + fraction * fraction * endValue.y);

            return new Point(x, y);
        }
    }

    /**
     * The control point takes the end's x and the start's y, so the path leaves the start moving
     * sideways and bends toward the end.
     */
    private Point getControllPoint(Point endPoint) {
        return new Point(endPoint.x, startPosition.y);
    }

    /**
     * Both locations are measured once only. If the container is not yet set, the start stays in
     * window coordinates until a later play finds the container and subtracts its position.
     */
    private void getLocation() {
        int[] xyS;
        if (null == startPosition) {
            xyS = new int[2];
            getLocationInWindow(xyS);
            startPosition = new Point(xyS[0], xyS[1]);
        }

        if (containerPoint == null && null != mTargetContainer) {
            xyS = new int[2];
            mTargetContainer.getLocationInWindow(xyS);
            containerPoint = new Point(xyS[0], xyS[1]);

            startPosition.x -= containerPoint.x;
            startPosition.y -= containerPoint.y;
        }
    }

    public void setTargetContainer(View targetContainer) {
        mTargetContainer = targetContainer;
    }

    /**
     * Called by the flight animator through the "currentPoint" property name, so this method name
     * must match that string.
     */
    public void setCurrentPoint(Point currentPoint) {
        setX(currentPoint.x);
        setY(currentPoint.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the score three times with the same paint: one copy 2 px below, one 2 px above,
        // and a last copy on the baseline on top. This gives a layered edge.
        if (!TextUtils.isEmpty(mScore)) {
            scorePaint.setColor(Color.parseColor("#f3da0f"));
            canvas.drawText(mScore, textCenterX, textCenterY + textYGap + 2, scorePaint);
            scorePaint.setColor(Color.parseColor("#a92400"));
            canvas.drawText(mScore, textCenterX, textCenterY + textYGap - 2, scorePaint);
            scorePaint.setColor(Color.parseColor("#c63b0d"));
            canvas.drawText(mScore, textCenterX, textCenterY + textYGap, scorePaint);
        }
    }

    public  interface AnimFinishCallback {
        void animFinished(String scoreStar);
    }
}
