/*
 * A RelativeLayout that holds a reader settings menu, which a round icon expands and collapses.
 * Tapping the icon or the mask runs one shared 300 ms animator that grows or shrinks the option
 * panel between the collapsed size and a fixed open width and height, and the isOpen flag decides
 * the direction. Inside the panel, the auto-play switch, key-word pop switch, speed seek bar,
 * collect icon and share entry forward user actions to the matching callbacks in ListenerInfo, and
 * all but the key-word switch first record a statistics point. The host registers listeners and
 * pushes state through the setters. The view itself never toggles the collect state.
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

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.ktx.extension.IViewKtxKt;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;

import java.util.HashMap;
import java.util.Map;

public class ScalePopViewV5 extends RelativeLayout {

    /**
     * Upper bound for the speed seek bar. setPlaySeekBar applies it as the bar's max, which gives
     * seven steps from 0 to 6.
     */
    private static final int MAX = 6;  // 设置进度条最大值
    private static final int ROTATION = 40;

    private boolean isOpen = false;   // 标记菜单打开或关闭状态
    private boolean isCollected = false;   // 标记是否收藏

    private ImageView mIcon;
    private View mViewMask;   // 遮罩
    private Switch mSwitchAuto;   // 自动播放开关
    private TextView mTextAuto;   // 自动播放文案
    private View mMenuOptionView;  // 菜单全部选项的布局
    private View mLayoutSpeed;   // 倍速布局
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private View mSpaceCollect;
    private View mTvShare;
    private View mSpaceShare;
    private SeekBar mSeekPlayBar;
    private View mLayoutSeekTitle;
    private TextView mTvSeekTitle;
    private SeekBar mSeekFontBar;
    private View keyWordPopSwitchLayout;
    private Switch mSwitchKeyWordPop;
    private View keyWordPopSwitchDividerView;

    /**
     * Panel width and height when collapsed. The constructor sets it to 0 px, so the animation
     * starts and ends at an empty panel.
     */
    private int mCloseSize;  // 关闭状态下的尺寸
    private boolean isJoinAbTest = false; // 是否参加了abtest 默认不参加

    /**
     * Holds the callbacks the host registers. Each field stays null until its setter is called,
     * and each call site shown checks for null before use.
     */
    private ListenerInfo mListenerInfo = new ListenerInfo();

    public static interface OnMenuOpenCloseListener {
        void open();
        void close();
    }

    public static interface OnMenuOptionStateListener {
        void onMenuOptionOpen();
        void onMenuOptionClose();
    }

    public static interface OnSwitchCheckedListener {
        void switchChecked(boolean isChecked);
    }

    public static interface OnKeyPopSwitchCheckedListener {
        void switchChecked(boolean isChecked);
    }

    public static interface OnSpeedChangeListener {
        void onSpeedChanged(int speed);
    }

    public static interface OnCollectCheckListener {
        void collectChange(boolean isCollected);
    }

    public static interface OnShareClickListener {
        void shareClick();
    }

    private OnMenuOpenCloseListener onMenuOpenCloseListener;

    // 打开的尺寸
    private int mOpenHeight = getResources().getDimensionPixelOffset(R.dimen.dp_135);
    /**
     * Target panel size when fully open. It is read from dimension resources during field
     * initialisation, before the constructor body calls setupView.
     */
    private int mOpenWidth = getResources().getDimensionPixelOffset(R.dimen.dp_292);

    /**
     * The other constructors delegate here. The collapsed size is computed before setupView
     * inflates the layout.
     */
    public ScalePopViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCloseSize = DensityUtils.dp2px(context, 0);
        setupView(context);
    }

    public ScalePopViewV5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalePopViewV5(Context context) {
        this(context, null);
    }

    /**
     * Inflates the menu layout into this view, looks up the children and wires their handlers. The
     * speed row is hidden when DoubleSpeedManager reports that speed cannot be changed. The mask
     * starts hidden until an opening animation shows it.
     */
    private void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_bookread_menu_v5, this);
        mViewMask = view.findViewById(R.id.scale_pop_view_mask);
        mLayoutSpeed = view.findViewById(R.id.layout_speed);
        mMenuOptionView = view.findViewById(R.id.layout_menu_option);
        mSwitchAuto = (Switch) view.findViewById(R.id.switch_auto);
        mSwitchKeyWordPop = (Switch) view.findViewById(R.id.show_key_pop_switch);
        keyWordPopSwitchLayout = view.findViewById(R.id.show_key_pop_layout);
        keyWordPopSwitchDividerView = view.findViewById(R.id.space_key_word);
        mTextAuto = (TextView) view.findViewById(R.id.hint_menu_switch);
        mIcon = (ImageView) view.findViewById(R.id.iv_menu);
        mIvCollect = (ImageView) view.findViewById(R.id.iv_collection);
        mTvCollect = (TextView) view.findViewById(R.id.tv_collection);
        mSpaceCollect = view.findViewById(R.id.space_collect);
        mTvShare = view.findViewById(R.id.tv_share);
        mSpaceShare = view.findViewById(R.id.space_share);
        mSeekPlayBar = (SeekBar) view.findViewById(R.id.seek_bar);
        setupPlaySeekBar();
        mLayoutSeekTitle = view.findViewById(R.id.layout_seek_title);
        mTvSeekTitle = view.findViewById(R.id.tv_seek_title);

        if (!DoubleSpeedManager.canChangeSpeed()) {
            mLayoutSpeed.setVisibility(View.GONE);
        }

        mViewMask.setVisibility(GONE);
        mViewMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当检测到动画在进行中的时候，先不处理点击事件
                if (mAnimator != null && mAnimator.isRunning()) {
                    return;
                }
                close();
            }
        });
        mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Builds the statistics label from the new checked state; checking the switch
                // gives "自动播放开". Because setChecked fires this listener when the state actually
                // changes, setSwitchOpen can also reach this code and the host callback.
                String entranceDescribe = "自动播放";
                entranceDescribe += (b) ? "开" : "关";
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(entranceDescribe);
                if (mListenerInfo.switchCheckedListener != null) {
                    mListenerInfo.switchCheckedListener.switchChecked(b);
                }
            }
        });
        mSwitchKeyWordPop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if (mListenerInfo.keyPopSwitchCheckedListener != null) {
                    mListenerInfo.keyPopSwitchCheckedListener.switchChecked(isOpen);
                }
            }
        });
        mIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当检测到动画在进行中的时候，先不处理点击事件
                if (mAnimator != null && mAnimator.isRunning()) {
                    return;
                }
                if (isOpen) {
                    close();
                } else {
                    open();
                }
                // The icon tap is logged after open or close has started, and only when the
                // running-animation guard did not return early.
                Map map = new HashMap();
                map.put("entrance_describe","绘本阅读");
                SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick(), map);
            }
        });

        // The listener receives isCollected as currently stored, which is the state before this
        // tap, since nothing here toggles it. The host shows the result through setIsCollected.
        IViewKtxKt.onceClick(mIvCollect, v -> {
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("收藏");
            if (mListenerInfo.collectionListener != null) {
                mListenerInfo.collectionListener.collectChange(isCollected);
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

    /**
     * Every progress change moves and relabels the title, including programmatic setProgress
     * calls. The statistics point and the speed listener fire only when a drag ends, and they
     * carry the final progress (0 to MAX).
     */
    private void setupPlaySeekBar() {
        mSeekPlayBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekTitleMoveTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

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

    private ValueAnimator mAnimator;
    /**
     * Creates the shared animator lazily on the first open. Later calls return early, so the same
     * instance and listeners serve both directions.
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
                // 是否打开菜单状态下的取值
                if (!isOpen) {
                    value = 1 - value;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMenuOptionView.getLayoutParams();
                // Linear interpolation between the closed and open sizes. With mCloseSize 0 and
                // value 0.5, the width is half of mOpenWidth, truncated to an int.
                params.width = (int) (mCloseSize + (mOpenWidth - mCloseSize) * value);
                params.height = (int) (mCloseSize + (mOpenHeight - mCloseSize) * value);
                mMenuOptionView.setLayoutParams(params);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At the start of an opening run, the mask is shown so taps outside the panel
                // close the menu, and the state listener is told before the size changes. A
                // closing run notifies at the start but hides the mask only at the end.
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
                // The title position depends on the measured width of the title row, which is zero
                // while collapsed. After opening, the reposition is therefore posted to run on a
                // later turn of the main thread.
                if (isOpen) {
                    mSeekPlayBar.post(new Runnable() {
                        @Override
                        public void run() {
                            seekTitleMoveTo(mSeekPlayBar.getProgress());
                        }
                    });
                }
                if (mViewMask != null && !isOpen) {
                    mViewMask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the speed title text. When the title row has been measured, it also moves the title
     * horizontally to match the progress step.
     */
    private void seekTitleMoveTo(int progress) {
        // Maps progress to a speed label: 0 gives 0.7, 3 gives 1.0 and 6 gives 1.3, shown as for
        // example "1.0X".
        float value = (progress + 7) / 10f;
        int paddingLeft = mLayoutSeekTitle.getWidth();
        // A width of 0 means the row is not laid out yet. In that case only the text is updated,
        // and the position is set later from onAnimationEnd.
        if (paddingLeft != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvSeekTitle.getLayoutParams();
            // The width minus 36 is split into seven equal slots, one per progress step, and the
            // title is placed at its slot's centre minus half of 25 dp, plus 18. For example, a
            // row width of 736 px gives realWidth 700 and an interval of 100, so progress 2 yields
            // 200 + 50 − (25 dp in px)/2 + 18.
            int realWidth = paddingLeft - 36;
            float interval = realWidth / 7f;
            layoutParams.leftMargin = (int) (interval * progress + interval / 2f - DensityUtils.dp2px(getContext(), 25f) / 2 + 18);

            mTvSeekTitle.setLayoutParams(layoutParams);
        }
        mTvSeekTitle.setText(String.format("%sX", value));
    }

    /**
     * Notifies the open/close listener first. isOpen is set before start so that the update
     * listener and the start callback read the opening direction.
     */
    private void open() {
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.open();
        }
        initAnim();
        isOpen = true;

        mAnimator.start();
    }

    /**
     * If the animator has never been created, the menu was never opened. In that case only the
     * listener is told and no animation runs.
     */
    private void close() {
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.close();
        }
        if (mAnimator == null) {
            return;
        }
        isOpen = false;

        mAnimator.start();
    }

    /**
     * Forwards the enabled state to the menu icon only, so a disabled view cannot be opened
     * through its icon. The other children keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mIcon != null) {
            mIcon.setEnabled(enabled);
        }

    }

    public void setSwitchAutoText(String autoText) {
        if (mTextAuto != null) {
            mTextAuto.setText(autoText);
        }
    }
    public void setSwitchOpen(boolean isOpen) {
        if (mSwitchAuto != null) {
            mSwitchAuto.setChecked(isOpen);
        }
    }

    /**
     * No code path shown here hides the key-word pop row or its divider; this method makes both
     * visible.
     */
    public void enableKeyWordPopSwitchView ()  {
        keyWordPopSwitchLayout.setVisibility(View.VISIBLE);
        keyWordPopSwitchDividerView.setVisibility(View.VISIBLE);
    }

    public void setShowKeyWordPop(boolean isShow) {
        if (mSwitchKeyWordPop != null) {
            mSwitchKeyWordPop.setChecked(isShow);
        }
    }

    public void setSwitchChangeListener(OnSwitchCheckedListener listener) {
        mListenerInfo.switchCheckedListener = listener;
    }

    public void setSwitchKeyWordPopListener(OnKeyPopSwitchCheckedListener listener) {
        mListenerInfo.keyPopSwitchCheckedListener = listener;
    }

    public void setOnMenuOptionStateListener(OnMenuOptionStateListener listener) {
        mListenerInfo.menuStateListener = listener;
    }

    /**
     * Stores the state passed back on the next collect tap and swaps the icon background to match
     * it.
     */
    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
        mIvCollect.setBackgroundResource(isCollected ? R.mipmap.book_read_collect_2_ab : R.mipmap.book_read_collect_1_ab);
    }

    public void hideCollection() {
        mSpaceCollect.setVisibility(GONE);
        mIvCollect.setVisibility(GONE);
        mTvCollect.setVisibility(GONE);
    }
    public void setOnCollectCheckListener(OnCollectCheckListener listener) {
        mListenerInfo.collectionListener = listener;
    }

    /**
     * A non-null listener shows the share entry and its spacer, and null hides both, so share
     * visibility follows registration.
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        mListenerInfo.shareClickListener = listener;
        if (listener != null) {
            mTvShare.setVisibility(VISIBLE);
            mSpaceShare.setVisibility(VISIBLE);
        } else {
            mTvShare.setVisibility(GONE);
            mSpaceShare.setVisibility(GONE);
        }
    }

    /**
     * Resets the max to MAX on every call. Values outside 0 to MAX are ignored and leave the
     * current progress unchanged. A valid value that changes the progress fires onProgressChanged,
     * which updates the title.
     */
    public void setPlaySeekBar(int speed) {
        if (mSeekPlayBar != null) {
            mSeekPlayBar.setMax(MAX);
            if (speed <= MAX && speed > -1) {
                mSeekPlayBar.setProgress(speed);
            }
        }
    }

    /**
     * Follows the same range rule as setPlaySeekBar, but with a max of 2. Nothing happens when
     * mSeekFontBar is null.
     */
    public void setFontSeekBar(int speed) {
        if (mSeekFontBar != null) {
            mSeekFontBar.setMax(2);
            if (speed <= 2 && speed > -1) {
                mSeekFontBar.setProgress(speed);
            }
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        mListenerInfo.speedChangeListener = listener;
    }

    public void setOnFontSizeChangeListener(OnSpeedChangeListener listener) {
        mListenerInfo.fontSizeChangeListener = listener;
    }

    /**
     * Cancels any running animation and detaches its start and end listeners. mAnimator stays
     * non-null, so a later close() still calls start.
     */
    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllListeners();
        }
    }

    public void setOnMenuOpenCloseListener(OnMenuOpenCloseListener listener) {
        this.onMenuOpenCloseListener = listener;
    }

    /**
     * Plain holder for the registered callbacks. Its package-private fields are read and written
     * directly by the handlers and setters above.
     */
    private static class ListenerInfo {
        OnSwitchCheckedListener switchCheckedListener;
        OnSpeedChangeListener speedChangeListener;
        OnKeyPopSwitchCheckedListener keyPopSwitchCheckedListener;
        OnSpeedChangeListener fontSizeChangeListener;
        OnCollectCheckListener collectionListener;
        OnMenuOptionStateListener menuStateListener;
        OnShareClickListener shareClickListener;
    }
}
