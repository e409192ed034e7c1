/*
 * Abstract FrameLayout that inflates a subclass layout holding a menu button and a panel. Each tap
 * opens or closes the panel by animating its layout width and height between 0 and a dp-based open
 * size over 300 ms. Subclasses supply the layout, sizes and view lookups, and get start and end
 * callbacks told the target state. Opening is refused while a tagged SpeakSvgaView in the activity
 * is recording.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView;

/**
 * 简易设置控件, 一个设置图案，点击展开面板
 */
public abstract class BaseScaleSettingView extends FrameLayout {

    protected View mMenu;
    protected View mMenuOptionView;

    public BaseScaleSettingView(Context context) {
        this(context, null);
    }

    public BaseScaleSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 打开面板后的 宽高
     */
    private int mOpenWidth;
    private int mOpenHeight;
    private int mCloseSize; // 闭合后大小

    /**
     * getOpenWidth and getOpenHeight are called here, during super construction. Subclass
     * implementations therefore run before their own field initializers and should not rely on
     * them.
     */
    public BaseScaleSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mOpenWidth = DensityUtils.dp2px(context, getOpenWidth());
        mCloseSize = 0;
        mOpenHeight = DensityUtils.dp2px(context, getOpenHeight());
        setupView(context);
    }

    protected abstract float getOpenWidth();

    protected abstract float getOpenHeight();

    /**
     * 是否打开
     */
    protected boolean isOpen = false;

    /**
     * Reads the panel's measured width rather than isOpen. It turns true partway through opening,
     * stays true partway through closing, and is false before the first layout.
     */
    public boolean getMenuState(){
        return mMenuOptionView.getMeasuredWidth() > 10;
    }


    private void setupView(final Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // initView must assign mMenu and mMenuOptionView, since the next line and the animation
        // use both.
        initView();
        mMenu.setOnClickListener(v -> {
            // 禁止 动画中途触发
            if (mAnimator != null && mAnimator.isRunning()) {
                return;
            }

            if (isOpen) {
                close();
            } else {
                // The recording check only runs when the context is an Activity, finding the view
                // by its tag string in the window's decor view.
                if(context instanceof Activity){
                    SpeakSvgaView speakSvgaView = (SpeakSvgaView) ((Activity) context).getWindow().getDecorView().findViewWithTag("com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView");
                    if(speakSvgaView != null && speakSvgaView.isRecording()){
                        showRecordingCannotOpenMenuToast();
                        return;
                    }
                }
                open();
            }

            // Runs after an open or close, but not when the tap was dropped mid-animation or
            // refused during recording.
            menuClickTrack();
        });

    }

    protected abstract int getLayoutId();

    protected abstract void initView();
    public void menuClickTrack(){};

    public void performClose() {
        if (isOpen) {
            close();
        }
    }

    private ValueAnimator mAnimator;

    /**
     * Created lazily on first open and reused for both directions; the direction comes from
     * isOpen, which is set before start.
     */
    private void initAnim() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Closing runs the value backwards. With an open width of 200 px, value 0.2 gives
                // 160 px when closing and 40 px when opening.
                if (!isOpen) {
                    value = 1 - value;
                }
                ViewGroup.LayoutParams params = mMenuOptionView.getLayoutParams();
                params.width = (int) (mCloseSize + (mOpenWidth - mCloseSize) * value);
                params.height = (int) (mCloseSize + (mOpenHeight - mCloseSize) * value);
                mMenuOptionView.setLayoutParams(params);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                onAnimStart(isOpen);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimEnd(isOpen);
            }
        });
    }

    protected abstract void onAnimStart(boolean isOpen);

    protected abstract void onAnimEnd(boolean isOpen);

    protected void open() {
        initAnim();
        isOpen = true;
        mAnimator.start();
    }

    /**
     * Without an animator the panel was never opened, so there is nothing to close.
     */
    protected void close() {
        if (mAnimator == null) {
            return;
        }
        isOpen = false;
        mAnimator.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mMenu != null) {
            mMenu.setEnabled(enabled);
        }
    }

    /**
     * 停止并清理动画
     */
    public void destroy() {
        // cancel on a running animator also fires onAnimationEnd, so onAnimEnd can run here before
        // the listeners are removed.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllListeners();
        }
    }

    public boolean isAnimatorRunning() {
        if (mAnimator != null) {
            return mAnimator.isRunning();
        }
        return false;
    }

    public void setAutoRecord(boolean autoRecord) {
        // 默认不处理
    }

    private void showRecordingCannotOpenMenuToast() {
        ToastUtil.shortShow(getContext(), "录音中不可以打开设置哦");
    }
}
