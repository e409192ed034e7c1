/*
 * A collapsible settings menu for the read-along screen, built on BaseScaleSettingView by
 * overriding its layout, view-binding, size and animation hooks. initView binds the controls and
 * seeds them from BookSPHelper, EvalModel and DoubleSpeedManager. Only then are listeners
 * attached. Every later change is forwarded to a single OnSettingChangedListener, and nothing is
 * saved here. A mask view is visible only while the menu is open and closes it on tap. A label
 * above the seek bar is positioned and labelled from the current progress.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

public class ReadFollowSettingView extends BaseScaleSettingView implements CompoundButton.OnCheckedChangeListener {

    private Switch mAutoPageWitch;
    private Switch mAutoRecordSwitch;
    private Switch mAutoPlaySwitch;
    private RadioGroup mEvalModelGroup;
    private CheckBox mCollectBox;
    private View mCollectTextView;
    private SeekBar mSpeedSeekBar;
    private View mLayoutSeekTitle;
    private TextView mTvSeekTitle;

    private View mMask;

    /**
     * The speed seek bar runs 0..6, giving seven steps that map to speeds 0.7x through 1.3x in
     * seekTitleMoveTo.
     */
    private static final int MAX = 6;
    private OnSettingChangedListener listener;

    public ReadFollowSettingView(Context context) {
        super(context);
    }

    public ReadFollowSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadFollowSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReadFollowSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAnimEnd(boolean isOpen) {
        if (isOpen) {
            // The label is placed once the menu is open, because seekTitleMoveTo does nothing
            // while its container still has zero width.
            seekTitleMoveTo(mSpeedSeekBar.getProgress());
        }
        mMask.setVisibility(isOpen ? VISIBLE : GONE);
        if (listener != null) {
            listener.onMenuOpenStateChange(isOpen);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_read_follow_setting;
    }

    @Override
    protected void initView() {
        // mMenu and mMenuOptionView are inherited fields and must be assigned here for the base
        // class to use them.
        mMenu = findViewById(R.id.iv_menu);
        mMenuOptionView = findViewById(R.id.layout_menu_option);
        mAutoPageWitch = findViewById(R.id.sw_auto_page);
        // Initial states are set before setListener runs, so seeding the controls does not fire
        // any listener callbacks.
        mAutoPageWitch.setChecked(BookSPHelper.isAutoScroll());
        mAutoRecordSwitch = findViewById(R.id.sw_auto_record);
        mAutoRecordSwitch.setChecked(BookSPHelper.isAutoRecord());
        mAutoPlaySwitch = findViewById(R.id.sw_auto_play);
        mAutoPlaySwitch.setChecked(BookSPHelper.isAutoRead());
        mEvalModelGroup = findViewById(R.id.rg_eval_model);
        EvalModel evalModel = EvalModel.getSavedOrDefaultEvalModel();
        // Any saved model other than SCORE selects the star button.
        mEvalModelGroup.check(evalModel == EvalModel.SCORE ? R.id.rb_eval_score : R.id.rb_eval_star);
        mCollectBox = findViewById(R.id.cb_collection);
        mCollectTextView = findViewById(R.id.tv_collect);
        mSpeedSeekBar = findViewById(R.id.seek_bar);
        mSpeedSeekBar.setMax(MAX);
        float videoSpeed = DoubleSpeedManager.getInstance().getVideoSpeed();
        // This is the inverse of the mapping in seekTitleMoveTo. For example, 1.0 gives 10 - 7 =
        // 3, and 1.3 gives 6. The cast truncates, and values outside 0..6 are clamped by the seek
        // bar.
        int progress = (int) (videoSpeed * 10 - (MAX + 1));
        mSpeedSeekBar.setProgress(progress);
        mLayoutSeekTitle = findViewById(R.id.layout_seek_title);
        mTvSeekTitle = findViewById(R.id.tv_seek_title);
        mMask = findViewById(R.id.scale_pop_view_mask);
        mMask.setVisibility(GONE);
        setListener();
    }


    private void setListener() {
        mAutoRecordSwitch.setOnCheckedChangeListener(this);
        mAutoPlaySwitch.setOnCheckedChangeListener(this);
        mAutoPageWitch.setOnCheckedChangeListener(this);
        mCollectBox.setOnCheckedChangeListener(this);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during the open or close animation are ignored.
                if (isAnimatorRunning()) {
                    return;
                }
                close();
            }
        });
        mEvalModelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    // Any checked id other than the score button is reported as STAR.
                    listener.onEvalModelChanged(checkedId == R.id.rb_eval_score ? EvalModel.SCORE : EvalModel.STAR);
                }
            }
        });
        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser) {
                // The label follows the thumb during a drag, but the listener hears only the final
                // progress (0..6, not the speed) on release.
                seekTitleMoveTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSpeedChanged(seekBar.getProgress());
                }
            }
        });
    }

    public OnSettingChangedListener getListener() {
        return listener;
    }

    public void setListener(OnSettingChangedListener listener) {
        this.listener = listener;
    }

    public void hideCollection() {
        mCollectBox.setVisibility(GONE);
        mCollectTextView.setVisibility(GONE);
    }

    public void setCollect(boolean isSelected) {
        mCollectBox.setChecked(isSelected);
    }

    @Override
    protected float getOpenWidth() {
        return 339;
    }

    @Override
    protected float getOpenHeight() {
        return 199;
    }

    @Override
    protected void onAnimStart(boolean isOpen) {

    }

    public interface OnSettingChangedListener {
        void onPageModelChanged(boolean autoPage);

        void onRecordModelChanged(boolean autoRecord);

        void onPlayModelChanged(boolean autoPlay);

        void onEvalModelChanged(EvalModel evalModel);

        void onCollectionChanged(boolean collection);

        void onSpeedChanged(int speed);

        void onMenuOpenStateChange(boolean isOpen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener, the control still toggles visually but the change goes nowhere.
        if (listener == null) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.sw_auto_page) {
            listener.onPageModelChanged(isChecked);
        } else if (id == R.id.sw_auto_play) {
            listener.onPlayModelChanged(isChecked);
        } else if (id == R.id.sw_auto_record) {
            listener.onRecordModelChanged(isChecked);
        } else if (id == R.id.cb_collection) {
            listener.onCollectionChanged(isChecked);
        }
    }

    /**
     * Lays out the label over the seek track and shows its speed. 18px is trimmed from each side,
     * and the rest is split into seven equal steps, with the label centred on its step. Example:
     * width 736 gives 700, so each step is 100. At progress 3 and density 2, 25dp becomes 50px,
     * giving a leftMargin of 300 + 50 - 25 + 18 = 343.
     */
    private void seekTitleMoveTo(int progress) {
        int parentWidth = mLayoutSeekTitle.getWidth();
        if (parentWidth == 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvSeekTitle.getLayoutParams();
        parentWidth -=  36;
        float stepWidth = parentWidth / ((float) MAX + 1);
        layoutParams.leftMargin = (int) (progress * stepWidth + (stepWidth) / 2 - DensityUtils.dp2px(getContext(), 25) / 2 + 18);
        mTvSeekTitle.setLayoutParams(layoutParams);
        // Progress 3 becomes (3 + 7) / 10 = 1.0, shown as "1.0X".
        float speed = (progress + 7) / 10f;
        mTvSeekTitle.setText(String.format("%sX", speed));
    }
}
