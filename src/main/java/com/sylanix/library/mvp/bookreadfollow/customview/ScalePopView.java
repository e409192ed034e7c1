/*
 * A collapsible reading menu: tapping the icon grows or shrinks a menu panel between zero and a
 * fixed size, and a full-size mask closes it when tapped. The panel holds an auto-play switch, a
 * collect icon, a share text and a speed SeekBar with a floating title that follows the thumb. The
 * open and close animations share one lazily built ValueAnimator, and isOpen is set just before
 * each start so its callbacks know the direction. User actions are forwarded to listeners kept in
 * one ListenerInfo holder. destroy() cancels the animator and removes its listeners.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;

public class ScalePopView extends RelativeLayout {

    private static final int ROTATION = 40;
    /**
     * Highest SeekBar progress, giving seven steps from 0 to 6; seekTitleMoveTo divides the track
     * into the same seven slots.
     */
    private static final int MAX = 6;
    private Switch mSwitchAuto;
    private ImageView mIcon;
    private TextView mTvSeekTitle;
    private TextView mTextAuto;
    private View mLayoutSeekTitle;
    private SeekBar mSeekBar;

    /**
     * Holds the target state, not the current size; it is flipped before mAnimator starts, and the
     * animator callbacks read it to pick the direction.
     */
    private boolean isOpen = false;
    private ValueAnimator mAnimator;
    /**
     * The open size is in pixels, and mCloseSize of 0 means the panel collapses to nothing.
     */
    private int mOpenHeight;
    private int mOpenWidth;
    private int mCloseSize;

    private View mViewMask;
    private View mMenuOptionView;
    private View mLayoutSpeed;
    private int mCurrentTitleProgress;

    private OnMenuOpenCloseListener onMenuOpenCloseListener;

    private ImageView mIvCollect;
    private TextView mTvCollect;
    private TextView mTvShare;
    private View mSpaceCollect;
    private View mSpaceShare;
    /**
     * Reported as it is to the collect listener on click; only setIsCollected changes it.
     */
    private boolean isCollected = false;

    public ScalePopView(Context context) {
        this(context, null);
    }

    public ScalePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The taller height leaves room for the speed row, which setupView hides under the same
        // condition.
        if(DoubleSpeedManager.canChangeSpeed()){
            mOpenHeight = DensityUtils.dp2px(context, 155);
        }else{
            mOpenHeight = DensityUtils.dp2px(context, 90);
        }
        mOpenWidth = DensityUtils.dp2px(context, 240);
        mCloseSize = DensityUtils.dp2px(context, 0);
        setupView(context);
    }

    private void setupView(Context context) {
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bookread_menu, this);
        mViewMask = view.findViewById(R.id.scale_pop_view_mask);
        mLayoutSpeed = view.findViewById(R.id.layout_speed);
        mMenuOptionView = view.findViewById(R.id.layout_menu_option);
        mSwitchAuto = (Switch) view.findViewById(R.id.switch_auto);
        mTextAuto = (TextView) view.findViewById(R.id.hint_menu_switch);
        mIcon = (ImageView) view.findViewById(R.id.iv_menu);
        mIvCollect = (ImageView) view.findViewById(R.id.iv_collection);
        mTvCollect = (TextView) view.findViewById(R.id.tv_collection);
        mSpaceCollect = view.findViewById(R.id.space_collect);
        mTvShare = (TextView) view.findViewById(R.id.tv_share);
        mSpaceShare = view.findViewById(R.id.space_share);
        mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        mLayoutSeekTitle = view.findViewById(R.id.layout_seek_title);
        mTvSeekTitle = (TextView) view.findViewById(R.id.tv_seek_title);
        setupSeekBar();//设置SeekBar交互逻辑
        if(!DoubleSpeedManager.canChangeSpeed()){
            mLayoutSpeed.setVisibility(GONE);
        }
        // The mask stays hidden until an opening animation starts.
        mViewMask.setVisibility(GONE);

        mViewMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the animator runs, because starting it again would begin
                // from the other end and make the panel jump.
                if (mAnimator != null && mAnimator.isRunning()) {
                    return;
                }
                close();
            }
        });

        mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListenerInfo.switchCheckedListener != null) {
                    mListenerInfo.switchCheckedListener.switchChecked(isChecked);
                }
            }
        });

        mIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnimator != null && mAnimator.isRunning()) {
                    return;
                }
                if (isOpen) {
                    close();
                } else {
                    open();
                }
            }
        });

        mIvCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is passed, not its inverse; the listener decides the new state
                // and calls setIsCollected to update the icon.
                if (mListenerInfo.collectionListener != null) {
                    mListenerInfo.collectionListener.collectChange(isCollected);
                }
            }
        });

        mTvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerInfo.shareClickListener != null) {
                    mListenerInfo.shareClickListener.shareClick();
                }
            }
        });
    }

    /**
     * The title follows the thumb on every change, but the speed listener is told only when a drag
     * ends, so one drag reports one value.
     */
    private void setupSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //进度滚动的时候，进度标题跟着滚动
                seekTitleMoveTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //通知上层控件进度改变
                int progress = seekBar.getProgress();
                if (mListenerInfo.speedChangeListener != null) {
                    mListenerInfo.speedChangeListener.onSpeedChanged(progress);
                }
            }
        });
    }


    private void initAnim() {
        if (mAnimator != null) {
            return;
        }
        // The value always runs from 0 to 1, and the update listener reverses it when closing.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!isOpen) {
                    // When closing, the value is mirrored. For example, 20% into a close gives
                    // 0.8, so the width is 0 + 240dp × 0.8 = 192dp; opening gives 48dp at the same
                    // point.
                    value = 1 - value;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMenuOptionView.getLayoutParams();
                layoutParams.width = (int) (mCloseSize + (mOpenWidth - mCloseSize) * value);
                layoutParams.height = (int) (mCloseSize + (mOpenHeight - mCloseSize) * value);
                mMenuOptionView.setLayoutParams(layoutParams);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The mask appears when opening starts and disappears only when closing ends, so
                // it covers the screen for the whole time the panel is visible.
                if (isOpen) {
                    if (mViewMask != null) {
                        mViewMask.setVisibility(View.VISIBLE);
                    }
                    if (mListenerInfo.menuStateListener != null) {
                        mListenerInfo.menuStateListener.onMenuOptionOpen();
                    }
                } else {
                    if (mListenerInfo.menuStateListener != null) {
                        mListenerInfo.menuStateListener.onMenuOptionClose();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isOpen) {
                    //动画播放完成后，刷新进度标题的位置
                    mSeekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            seekTitleMoveTo(mSeekBar.getProgress());
                        }
                    });
                } else {
                    if (mViewMask != null) {
                        mViewMask.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void seekTitleMoveTo(int progress) {
        int width = mLayoutSeekTitle.getWidth();
        // A zero width means the container has not been laid out, for example while collapsed; the
        // title is placed again after the open animation ends.
        if (width == 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvSeekTitle.getLayoutParams();
        //SeekBar左右各有18的间距
        width -= 36;//SeekBar的有效长度
        // Raw pixels, not dp, are subtracted: 18 on each side. For a width of 736, the track is
        // 700 and each slot is 100. With 25dp equal to 50px, progress 3 gives a left of 300 + 50 −
        // 25 = 325, so leftMargin is 343 and the title is centred on slot 3.
        float unitWidth = (float) width / 7;
        //根据进度，移动title的位置对齐到seekbar的mark
        float left = (unitWidth * progress + unitWidth / 2 - DensityUtils.dp2px(getContext(), 25) / 2);
        layoutParams.leftMargin = (int) (left + 18);
        mTvSeekTitle.setLayoutParams(layoutParams);
        // The speed is (progress + 7) / 10, so 0 shows 0.7X, 3 shows 1.0X and 6 shows 1.3X.
        float speedRate = (progress + 7) / 10f;
        mTvSeekTitle.setText(String.format("%sX", speedRate));
    }

    private void open() {
        // This listener is notified before the animation and before isOpen changes, unlike
        // menuStateListener, which fires from the animation start.
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.open();
        }
        initAnim();
        isOpen = true;
        mAnimator.start();
    }

    private void close() {
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.close();
        }
        // Before the first open there is no animator, so close only notifies the listener and
        // isOpen stays false.
        if (mAnimator == null) {
            return;
        }
        isOpen = false;
        mAnimator.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the icon is disabled, which blocks toggling; the other controls keep their own
        // enabled state.
        if (mIcon != null) {
            mIcon.setEnabled(enabled);
        }
    }

    public void setSwitchAutoText(String text) {
        if (mTextAuto != null) {
            mTextAuto.setText(text);
        }
    }

    public void setSwitchOpen(boolean isOpen) {
        if (mSwitchAuto != null) {
            mSwitchAuto.setChecked(isOpen);
        }
    }

    public void setSwitchChangeListener(OnSwitchCheckedListener listener) {
        mListenerInfo.switchCheckedListener = listener;
    }

    public void setOnMenuOptionStateListener(OnMenuOptionStateListener listener) {
        mListenerInfo.menuStateListener = listener;
    }

    /**
     * Only the icon is changed here; no listener is notified.
     */
    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
        if (isCollected) {
            mIvCollect.setBackgroundResource(R.mipmap.ic_setting_menu_collect);
        } else {
            mIvCollect.setBackgroundResource(R.mipmap.ic_setting_menu_not_collect);
        }
    }

    public void hideCollection() {
        mSpaceCollect.setVisibility(GONE);
        mIvCollect.setVisibility(GONE);
        mTvCollect.setVisibility(GONE);
    }

    public void setOnCollectCheckListener(OnCollectCheckListener listener) {
        mListenerInfo.collectionListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mListenerInfo.shareClickListener = listener;
        // The share row is shown only while a listener is set, and passing null hides it again.
        if (listener != null) {
            mTvShare.setVisibility(VISIBLE);
            mSpaceShare.setVisibility(VISIBLE);
        } else {
            mTvShare.setVisibility(GONE);
            mSpaceShare.setVisibility(GONE);
        }
    }

    /**
     * @param progress 0 ~ 6
     */
    public void setSeekBar(int progress) {
        // The max is reset on each call. Values outside 0 to 6 are ignored and leave the old
        // progress. A valid value moves the title through onProgressChanged, but the speed
        // listener is not called.
        mSeekBar.setMax(MAX);
        if (progress <= MAX && progress > -1) {
            mSeekBar.setProgress(progress);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        mListenerInfo.speedChangeListener = listener;
    }

    /**
     * This stops any running animation and detaches its callbacks; the animator itself stays in
     * the field.
     */
    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllListeners();
        }
    }

    /**
     * A single holder keeps every listener slot; each setter replaces the previous listener in its
     * slot.
     */
    private ListenerInfo mListenerInfo = new ListenerInfo();

    private static class ListenerInfo {
        OnSwitchCheckedListener switchCheckedListener;
        OnMenuOptionStateListener menuStateListener;
        OnCollectCheckListener collectionListener;
        OnShareClickListener shareClickListener;
        OnSpeedChangeListener speedChangeListener;
    }

    /**
     * 自动播放开关的状态监听
     */
    public interface OnSwitchCheckedListener {
        void switchChecked(boolean isChecked);
    }

    /**
     * 展开/闭合的监听
     */
    public interface OnMenuOptionStateListener {
        void onMenuOptionOpen();

        void onMenuOptionClose();
    }

    /**
     * 收藏选中状态的监听
     */
    public interface OnCollectCheckListener {
        void collectChange(boolean isCollected);
    }

    /**
     * 分享栏点击监听
     */
    public interface OnShareClickListener {
        void shareClick();
    }

    /**
     * 速度SeekBar改变监听
     */
    public interface OnSpeedChangeListener {
        /**
         * The value is the SeekBar step from 0 to 6, not the speed rate.
         */
        void onSpeedChanged(int progress);
    }

    /**
     * 菜单展开/闭合监听
     */
    public interface OnMenuOpenCloseListener {
        void open();

        void close();
    }

    public void setOnMenuOpenCloseListener(OnMenuOpenCloseListener listener) {
        this.onMenuOpenCloseListener = listener;
    }
}
