/*
 * A reading-settings menu that expands from an icon. Tapping the icon toggles an options panel,
 * which a 300 ms linear animation grows from mCloseSize to mOpenWidth by mOpenHeight and shrinks
 * back. While the panel is open, a mask view covers the screen and closes it on tap. Switches, two
 * seek bars and the collect and share controls each log a statistics event and forward the action
 * to a callback kept in one ListenerInfo holder, filled through the public setters. The isOpen
 * flag is shared between open()/close() and the animator callbacks, and is set before each start
 * so the single animator knows which direction to run.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.ktx.extension.IViewKtxKt;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;

import java.util.HashMap;
import java.util.Map;

public class ScalePopViewV6 extends RelativeLayout {

    private View mViewMask;
    private Switch mSwitchAuto;
    private Switch mSwitchKeyWordPop;
    private ImageView mIcon;
    private View mMenuOptionView;
    private SeekBar mSeekPlayBar;
    private SeekBar mSeekFontBar;
    private View mLayoutSpeed;
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private View mTvShare;
    private TextView mTvSeekTitle;

    /**
     * Direction flag read by the animator callbacks on every frame; open() and close() set it
     * before starting the animator.
     */
    private boolean isOpen = false;
    /**
     * Only changed through setIsCollected; a collect tap passes this value to the listener without
     * flipping it, so the caller must call setIsCollected to update the icon.
     */
    private boolean isCollected = false;

    private View keyWordPopSwitchLayout;
    private View keyWordPopSwitchDividerView;
    private View mLayoutSeekTitle;
    private TextView mTextAuto;

    /**
     * Every callback in this holder may be null and is checked before each use.
     */
    private ScalePopViewV6.ListenerInfo mListenerInfo = new ScalePopViewV6.ListenerInfo();
    /**
     * Created lazily on the first open() and reused for both directions; close() does nothing to
     * the panel while it is still null.
     */
    private ValueAnimator mAnimator;

    private int mCurrentTitleProgress;
    private View mSpaceCollect;
    private View mSpaceShare;
    /**
     * Edge length in pixels that the panel shrinks to when closed, used for both width and height.
     */
    private int mCloseSize;
    private int mOpenHeight;
    private int mOpenWidth;
    private boolean isJoinAbTest = false;
    private OnMenuOpenCloseListener onMenuOpenCloseListener;

    public ScalePopViewV6(Context context) {
        this(context, null);
    }

    public ScalePopViewV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalePopViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOpenHeight = getResources().getDimensionPixelOffset(R.dimen.dp_220);
        mOpenWidth = getResources().getDimensionPixelOffset(R.dimen.dp_223);
        mCloseSize = DensityUtils.dp2px(context, 0f);
        setupView(context);
    }

    /**
     * Groups all user-action callbacks so each setter only replaces one field.
     */
    private static class ListenerInfo {
        private OnSwitchCheckedListener switchCheckedListener;
        private OnKeyPopSwitchCheckedListener keyPopSwitchCheckedListener;
        private OnSpeedChangeListener speedChangeListener;
        private OnMenuOptionStateListener menuStateListener;
        private OnCollectCheckListener collectionListener;
        private OnShareClickListener shareClickListener;
        /**
         * Reuses the speed callback type; it receives the font seek bar progress instead of a
         * speed.
         */
        private OnSpeedChangeListener fontSizeChangeListener;
    }

    private void setupView(Context context) {
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bookread_menu_v6, this);
        mViewMask = view.findViewById(R.id.scale_pop_view_mask);
        mLayoutSpeed = view.findViewById(R.id.layout_speed);
        mMenuOptionView = view.findViewById(R.id.layout_menu_option);
        mSwitchAuto = view.findViewById(R.id.switch_auto);
        mSwitchKeyWordPop = view.findViewById(R.id.show_key_pop_switch);
        keyWordPopSwitchLayout = view.findViewById(R.id.show_key_pop_layout);
        keyWordPopSwitchDividerView = view.findViewById(R.id.space_key_word);
        mTextAuto = view.findViewById(R.id.hint_menu_switch);
        mIcon = view.findViewById(R.id.iv_menu);
        mIvCollect = view.findViewById(R.id.iv_collection);
        mTvCollect = view.findViewById(R.id.tv_collection);
        mSpaceCollect = view.findViewById(R.id.space_collect);
        mTvShare = view.findViewById(R.id.tv_share);
        mSpaceShare = view.findViewById(R.id.space_share);
        mSeekPlayBar = view.findViewById(R.id.seek_bar);
        setupPlaySeekBar();

        mSeekFontBar = view.findViewById(R.id.font_bar);
        setupFontSeekBar();

        // The speed row is hidden when speed changes are not allowed; its seek bar keeps its
        // listener.
        if (!DoubleSpeedManager.canChangeSpeed()) {
            mLayoutSpeed.setVisibility(View.GONE);
        }
        // The mask starts hidden and becomes visible only when an opening animation starts.
        mViewMask.setVisibility(GONE);
        mViewMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a running animation are ignored, because restarting the animator
                // would make the panel jump back to the start of the other direction.
                if (mAnimator != null && mAnimator.isRunning()) return;
                close();
            }
        });
        mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state becomes part of the statistics label, so each direction logs a
                // separate item.
                String openOrClose = isChecked ? "开" : "关";
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动播放" + openOrClose);
                if (mListenerInfo.switchCheckedListener != null) {
                    mListenerInfo.switchCheckedListener.switchChecked(isChecked);
                }
            }
        });
        mSwitchKeyWordPop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListenerInfo.keyPopSwitchCheckedListener != null) {
                    mListenerInfo.keyPopSwitchCheckedListener.switchChecked(isChecked);
                }
            }
        });
        mIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the mask; the toggle event is logged whether the panel opens or
                // closes.
                if (mAnimator != null && mAnimator.isRunning()) return;
                if (isOpen) {
                    close();
                } else {
                    open();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("entrance_describe", "绘本阅读");
                SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick(), map);
            }
        });

        IViewKtxKt.onceClick(mIvCollect, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("收藏");
                if (mListenerInfo.collectionListener != null) {
                    // Reports the current state, not the toggled one; the receiver decides the new
                    // value.
                    mListenerInfo.collectionListener.collectChange(isCollected);
                }
            }
        });
        IViewKtxKt.onceClick(mTvShare, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("分享");
                if (mListenerInfo.shareClickListener != null) {
                    mListenerInfo.shareClickListener.shareClick();
                }
            }
        });
    }

    private void setupPlaySeekBar() {
        mSeekPlayBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Speed is reported only when the user releases the thumb, so one drag gives one event
            // and one callback.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("播放速度");
                if (mListenerInfo.speedChangeListener != null) {
                    mListenerInfo.speedChangeListener.onSpeedChanged(progress);
                }
            }
        });
    }

    private void setupFontSeekBar() {
        if (mSeekFontBar != null) {
            mSeekFontBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Maps 0 to small, 2 to large and anything else to medium. For example,
                    // progress 5 would log the medium label while the listener still receives the
                    // raw 5.
                    int progress = seekBar.getProgress();
                    String title;
                    switch (progress) {
                        case 2:
                            title = "大";
                            break;
                        case 0:
                            title = "小";
                            break;
                        default:
                        case 1:
                            title = "中";
                            break;
                    }
                    SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("字体" + title);
                    if (mListenerInfo.fontSizeChangeListener != null) {
                        mListenerInfo.fontSizeChangeListener.onSpeedChanged(progress);
                    }
                }
            });
        }
    }

    /**
     * Idempotent: the animator and its listeners are created only once per view.
     */
    private void initAnim() {
        if (mAnimator != null) return;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs from 0 to 1, reversed when closing. At animated value 0.25 during a close,
                // percent is 0.75, so the panel is still three quarters of the way between the
                // closed and open sizes.
                float percent = (float) animation.getAnimatedValue();
                if (!isOpen) {
                    percent = 1f - percent;
                }
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) mMenuOptionView.getLayoutParams();

                // The int cast truncates, so intermediate sizes round down toward zero.
                layoutParams.width = (int) (mCloseSize + (mOpenWidth - mCloseSize) * percent);
                layoutParams.height = (int) (mCloseSize + (mOpenHeight - mCloseSize) * percent);

                // Reassigning the params requests a layout pass on every frame.
                mMenuOptionView.setLayoutParams(layoutParams);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The mask is shown at the start of an open so that it catches outside taps while
                // the panel grows.
                if (isOpen) {
                    if (mViewMask != null) {
                        mViewMask.setVisibility(VISIBLE);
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
                // The mask is hidden only at the end of a close, so it blocks taps until the panel
                // has fully collapsed.
                if (mViewMask != null && !isOpen) {
                    mViewMask.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * The outer listener is notified first, then the direction flag is set, then the animator is
     * built if needed and started.
     */
    private void open() {
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.open();
        }
        isOpen = true;
        initAnim();
        mAnimator.start();

    }

    private void close() {
        // The outer listener hears about a close even before any open, when the animator is still
        // null and nothing else changes.
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.close();
        }
        if (mAnimator == null) return;
        isOpen = false;
        mAnimator.start();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mIcon != null) {
            mIcon.setEnabled(enabled);
        }
    }

    /**
     * 设置自动播放开关的提示文字
     */
    public void setSwitchAutoText(String text) {
        if (mTextAuto != null) {
            mTextAuto.setText(text);
        }
    }

    private static final int ROTATION = 40;

    /**
     * CompoundButton.setChecked fires the change listener when the state differs, so a change from
     * code also logs an event and notifies switchCheckedListener.
     */
    public void setSwitchOpen(boolean isOpen) {
        if (mSwitchAuto != null) {
            mSwitchAuto.setChecked(isOpen);
        }
    }

    /**
     * Fires the key-word switch listener in the same way when the checked state actually changes.
     */
    public void setShowKeyWordPop(boolean isOpen) {
        if (mSwitchKeyWordPop != null) {
            mSwitchKeyWordPop.setChecked(isOpen);
        }
    }

    /**
     * 自动播放开关监听
     */
    public void setSwitchChangeListener(OnSwitchCheckedListener listener) {
        mListenerInfo.switchCheckedListener = listener;
    }

    /**
     * 绘本音频：更改重点词讲解弹窗
     */

    public void setSwitchKeyWordPopListener(OnKeyPopSwitchCheckedListener listener) {
        mListenerInfo.keyPopSwitchCheckedListener = listener;
    }

    /**
     * 绘本音频：menu 开关监听
     */
    public void setOnMenuOptionStateListener(OnMenuOptionStateListener listener) {
        mListenerInfo.menuStateListener = listener;
    }

    /**
     * 绘本音频：菜单设置收藏状态
     */
    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
        // The icon swaps between two drawables according to the flag.
        mIvCollect.setBackgroundResource(isCollected ? R.mipmap.book_read_collect_2_ab : R.mipmap.book_read_collect_1_ab);
    }

    /**
     * 绘本音频：隐藏收藏
     */
    public void hideCollection() {
        // The spacer, icon and label are hidden together so that no gap is left in the row.
        mSpaceCollect.setVisibility(GONE);
        mIvCollect.setVisibility(GONE);
        mTvCollect.setVisibility(GONE);
    }

    /**
     * 绘本音频：收藏点击事件监听
     */
    public void setOnCollectCheckListener(OnCollectCheckListener listener) {
        mListenerInfo.collectionListener = listener;
    }

    /**
     * 分享点击事件监听
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        // The share control is visible only while a listener is set; passing null hides it and its
        // spacer.
        mListenerInfo.shareClickListener = listener;
        if (listener != null) {
            mTvShare.setVisibility(VISIBLE);
            mSpaceShare.setVisibility(VISIBLE);
        } else {
            mTvShare.setVisibility(GONE);
            mSpaceShare.setVisibility(GONE);
        }
    }

    public void setPlaySeekBar(int progress) {
        if (mSeekPlayBar != null) {
            // The max is reset to 6 on every call. Progress outside 0 to 6 is ignored and the
            // previous position stays; for example, 7 or -1 changes nothing.
            mSeekPlayBar.setMax(MAX);
            if (progress <= MAX && progress > -1) {
                mSeekPlayBar.setProgress(progress);
            }
        }
    }


    public void setFontSeekBar(int progress) {
        if (mSeekFontBar != null) {
            // Same rule for the font bar, whose three steps are 0, 1 and 2.
            mSeekFontBar.setMax(2);
            if (progress <= 2 && progress > -1) {
                mSeekFontBar.setProgress(progress);
            }
        }
    }


    /**
     * Upper bound for the play speed seek bar, applied in setPlaySeekBar.
     */
    private static final int MAX = 6;

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        mListenerInfo.speedChangeListener = listener;
    }

    public void setOnFontSizeChangeListener(OnSpeedChangeListener listener) {
        mListenerInfo.fontSizeChangeListener = listener;
    }

    public void initTestUserUI() {
        // The cast requires the icon to sit in a RelativeLayout. The new background and zero
        // margins replace the layout's defaults.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mIcon.getLayoutParams();
        mIcon.setBackgroundResource(R.mipmap.book_read_config_ab);
        layoutParams.setMargins(0, 0, 0, 0);
        mIcon.setLayoutParams(layoutParams);
    }


    /**
     * Cancels any running animation before removing the animator listeners, so the end callback
     * still runs while it is attached.
     */
    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllListeners();
        }
    }


    /**
     * Receives the auto-play switch state after every change, including changes made through
     * setSwitchOpen.
     */
    public interface OnSwitchCheckedListener {
        void switchChecked(boolean isChecked);
    }


    /**
     * Receives the key-word pop switch state after every change, including changes made through
     * setShowKeyWordPop.
     */
    public interface OnKeyPopSwitchCheckedListener {
        void switchChecked(boolean isChecked);
    }

    /**
     * Shared by the speed bar, with progress 0 to 6, and the font bar, with progress 0 to 2.
     */
    public interface OnSpeedChangeListener {
        void onSpeedChanged(int progress);
    }


    /**
     * Called on a share tap; the share control is shown only while one is set.
     */
    public interface OnShareClickListener {
        void shareClick();
    }

    /**
     * Both methods are called when the animation starts, not when it ends.
     */
    public interface OnMenuOptionStateListener {
        void onMenuOptionOpen();

        void onMenuOptionClose();

    }

    /**
     * Receives the collected flag as it was before the tap.
     */
    public interface OnCollectCheckListener {
        void collectChange(boolean isCollected);
    }


    /**
     * Called synchronously on each toggle, before the animation starts.
     */
    public interface OnMenuOpenCloseListener {
        void open();

        void close();


    }

    /**
     * A null value stops the open and close notifications.
     */
    public void setOnMenuOpenCloseListener(OnMenuOpenCloseListener onMenuOpenCloseListener) {
        this.onMenuOpenCloseListener = onMenuOpenCloseListener;
    }
}
