/*
 * A collapsible settings panel for the picture-book follow-reading screen. It builds toggles for
 * auto page turning, auto recording, auto playback and score-versus-star evaluation, a collect
 * button, a playback-speed bar and a font-size bar. initView looks up the views, initData restores
 * saved values, and only then does setListener attach handlers, so restoring state reports
 * nothing. After that, each user change is logged with SensorStatisticsHelper and forwarded to the
 * single OnSettingChangedListener (font size goes to its own listener). When the menu opening
 * animation ends, the dimming mask is shown or hidden and the host is told the open state.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.ktx.extension.IViewKtxKt;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.bookstudy.util.BookFontSizeUtil;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the checked-change events of all four switches; setListener registers this instance on
 * each of them, and onCheckedChanged tells them apart by view id.
 */
public class ReadFollowSettingViewV5 extends BaseScaleSettingView implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ReadFollowSettingViewV5";

    /**
     * Highest speed bar progress, giving seven positions (0 to 6) that map to speeds 0.7 to 1.3 in
     * steps of 0.1.
     */
    private static final int MAX = 6;

    private Switch mAutoPageWitch;
    private Switch mAutoRecordSwitch;
    private Switch mAutoPlaySwitch;
    private RadioGroup mEvalModelGroup;
    private Switch evalModelSwitch;//切换按钮
    private ImageView mCollectBox;
    private View mCollectTextView;
    private SeekBar mSpeedSeekBar;
    private View mLayoutSeekTitle;
    private TextView mTvSeekTitle;
    private TextView tvModelScore;//文字提示
    private TextView tvModelStar;
    private OnSettingChangedListener listener;
    private SeekBar fontSizeSeekBar;
    private ScalePopViewV5.OnSpeedChangeListener fontSizeChangeListener;

    private View mMask;

    /**
     * Last collection state pushed in through setCollect; the collect click sends the inverse of
     * this value to the listener.
     */
    private boolean isCollect = false;

    public ReadFollowSettingViewV5(Context context) {
        super(context);
    }

    public ReadFollowSettingViewV5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadFollowSettingViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReadFollowSettingViewV5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Calling this after setListener goes through onCheckedChanged when the value actually
     * changes, so it notifies the listener and logs a tracking point like a user toggle.
     */
    @Override
    public void setAutoRecord(boolean isRecord) {
        if (mAutoRecordSwitch == null) return;
        mAutoRecordSwitch.setChecked(isRecord);
    }

    @Override
    protected void onAnimEnd(boolean isOpen) {
        if (isOpen) {seekTitleMoveTo(mSpeedSeekBar.getProgress());}
        mMask.setVisibility(isOpen ? VISIBLE : GONE);
        if (listener != null) listener.onMenuOpenStateChange(isOpen);
    }

    @Override
    protected void onAnimStart(boolean isOpen) {
    }

    @Override
    protected float getOpenHeight() {
        return 199;
    }

    @Override
    protected float getOpenWidth() {
        return 339;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_read_follow_setting_v5;
    }

    @Override
    protected void initView() {
        mMenu = findViewById(R.id.iv_menu);
        mMenuOptionView = findViewById(R.id.layout_menu_option);

        mAutoPageWitch = findViewById(R.id.sw_auto_page);
        mAutoPageWitch.setChecked(BookSPHelper.isAutoScroll());
        mAutoRecordSwitch = findViewById(R.id.sw_auto_record);
        mAutoRecordSwitch.setChecked(BookSPHelper.isAutoRecord());
        mAutoPlaySwitch = findViewById(R.id.sw_auto_play);
        mAutoPlaySwitch.setChecked(BookSPHelper.isAutoRead());

        mEvalModelGroup = findViewById(R.id.rg_eval_model);
        evalModelSwitch = findViewById(R.id.sw_eval_model);
        tvModelScore = findViewById(R.id.tv_switch_score);
        tvModelStar = findViewById(R.id.tv_switch_star);


        mCollectBox = findViewById(R.id.cb_collection);
        mCollectTextView = findViewById(R.id.tv_collect);

        mSpeedSeekBar = findViewById(R.id.seek_bar);
        mLayoutSeekTitle = findViewById(R.id.layout_seek_title);
        mTvSeekTitle = findViewById(R.id.tv_seek_title);

        fontSizeSeekBar = findViewById(R.id.font_bar);

        mMask = findViewById(R.id.scale_pop_view_mask);

        mMask.setVisibility(GONE);

        initData();
        setListener();
    }

    /**
     * Converts the stored speed to bar progress with progress = speed * 10 - 7, so 1.0 gives 3 and
     * 0.7 gives 0. The result is truncated to int.
     */
    private void initData() {
        if (mSpeedSeekBar != null) {
            mSpeedSeekBar.setMax(MAX);
            float videoSpeed = DoubleSpeedManager.getInstance().getVideoSpeed();
            float f = videoSpeed * 10 - 7;
            mSpeedSeekBar.setProgress((int) f);
        }

        if (fontSizeSeekBar != null) {
            fontSizeSeekBar.setProgress(BookFontSizeUtil.INSTANCE.getProgressByCacheFont());
        }

        if (mEvalModelGroup != null) {
            mEvalModelGroup.check(EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE ? R.id.rb_eval_score : R.id.rb_eval_star);
        }

        // The switch and its two labels are kept consistent: checked means SCORE, and the SCORE
        // label gets the second color.
        if (evalModelSwitch != null) {
            setEvalModelTextColor(EvalModel.getSavedOrDefaultEvalModel());
            evalModelSwitch.setChecked(EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE);
        }
    }

    /**
     * Gives the selected mode's label the second color and the other label the first one. The
     * switch in onCheckedChanged and initData both call this.
     */
    private void setEvalModelTextColor(EvalModel evalModel) {
        int yellow = Color.parseColor("#CC41220F");
        int black = Color.parseColor("#FFFFFF");
        if (evalModel == EvalModel.SCORE) {
            tvModelStar.setTextColor(yellow);
            tvModelScore.setTextColor(black);
        } else {
            tvModelStar.setTextColor(black);
            tvModelScore.setTextColor(yellow);
        }
    }

    @Override
    public void menuClickTrack() {
        Map<String, String> properties = new HashMap<>();
        properties.put("entrance_describe", "绘本跟读");
        SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick(), properties);
    }

    /**
     * Like setAutoRecord, a real change here also passes through onCheckedChanged and reaches the
     * listener.
     */
    public void setAutoPage(boolean isAuto) {
        if (mAutoPageWitch == null) return;
        mAutoPageWitch.setChecked(isAuto);
    }

    private void setListener() {
        if (evalModelSwitch != null) evalModelSwitch.setOnCheckedChangeListener(this);
        mAutoRecordSwitch.setOnCheckedChangeListener(this);
        mAutoPlaySwitch.setOnCheckedChangeListener(this);
        mAutoPageWitch.setOnCheckedChangeListener(this);

        // The click does not change isCollect or the icon itself. It asks the listener to apply
        // the toggled value, and the view updates only when setCollect is later called.
        IViewKtxKt.onceClick(mCollectBox, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("收藏" + " " + "当前状态" + isCollect);
                listener.onCollectionChanged(!isCollect);
            }
        });

        // Taps on the mask are ignored while the open/close animation runs, so an animation is
        // never interrupted halfway.
        mMask.setOnClickListener((view) -> {
            if (isAnimatorRunning()) return;
            close();
        });

        if (mEvalModelGroup != null) {
            mEvalModelGroup.setOnCheckedChangeListener((group, checkedId) -> {
                EvalModel model = null;
                // Any checked id other than the score button is treated as STAR.
                if (checkedId == findViewById(R.id.rb_eval_score).getId()) {
                    model = EvalModel.SCORE;
                } else {
                    model = EvalModel.STAR;
                }
                if (listener != null) {
                    listener.onEvalModelChanged(model);
                }
                String modelName = model == EvalModel.SCORE ? "评分模式" : "评星模式";
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(modelName);
            });
        }


        if (mSpeedSeekBar != null) {
            mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    seekTitleMoveTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (listener != null) {
                        SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("播放速度");
                        listener.onSpeedChanged(seekBar.getProgress());
                    }
                }
            });
        }

        if (fontSizeSeekBar != null) {
            fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Changing the font size may change the panel layout, so the speed label is
                    // recomputed from the speed bar's current progress.
                    seekTitleMoveTo(mSpeedSeekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    String fontSize;
                    // Progress 0, 1 and 2 map to small, medium and large for tracking. Any other
                    // value is logged as medium. The raw progress is passed on unchanged.
                    switch (seekBar.getProgress()) {
                        case 0:
                            fontSize = "小";
                            break;
                        case 2:
                            fontSize = "大";
                            break;
                        case 1:
                        default:
                            fontSize = "中";
                            break;
                    }
                    SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("字体" + fontSize);
                    if (fontSizeChangeListener != null) {
                        fontSizeChangeListener.onSpeedChanged(seekBar.getProgress());
                    }
                }
            });
        }
    }

    public OnSettingChangedListener getListener() {
        return listener;
    }

    /**
     * The public setter for the settings listener. The private setListener() overload with no
     * arguments wires the view handlers instead.
     */
    public void setListener(OnSettingChangedListener listener) {
        this.listener = listener;
    }

    public void hideCollection() {
        mCollectBox.setVisibility(GONE);
        mCollectTextView.setVisibility(GONE);
    }

    /**
     * Picks the filled or empty collect icon and stores the state that the next click will invert.
     */
    public void setCollect(boolean isCollect) {
        Log.d(TAG, "collectState：" + isCollect);
        this.isCollect = isCollect;
        int rid = isCollect ? R.mipmap.book_read_collect_2 : R.mipmap.book_read_collect_1;
        mCollectBox.setImageResource(rid);
    }

    /**
     * With no listener attached, nothing happens at all, including the eval label color update.
     * Each branch logs the item name plus an on/off word, then forwards the new value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener == null) return;
        String swText = isChecked ? "开" : "关";
        int id = buttonView.getId();
        if (id == R.id.sw_auto_page) {//自动翻页
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动翻页" + swText);
            listener.onPageModelChanged(isChecked);
        } else if (id == R.id.sw_auto_play) {//自动播放
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动播放" + swText);
            listener.onPlayModelChanged(isChecked);
        } else if (id == R.id.sw_auto_record) {//自动录音
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动录音" + swText);
            listener.onRecordModelChanged(isChecked);
        } else if (id == R.id.sw_eval_model) {//切换评分
            // A checked eval switch means SCORE and unchecked means STAR, matching how initData
            // sets it.
            EvalModel eval_model = isChecked ? EvalModel.SCORE : EvalModel.STAR;
            setEvalModelTextColor(eval_model);
            if (listener != null) {
                listener.onEvalModelChanged(eval_model);
            }
            String modelName = eval_model == EvalModel.SCORE ? "评分模式" : "评星模式";
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(modelName);
        }
    }

    /**
     * The label text is (progress + 7) / 10, so progress 3 shows "1.0X". The position divides
     * (width - 36) px into seven slots and centers a 25dp-wide label on the slot for the current
     * progress, plus an 18px offset. Example: width 386 gives unit 50; progress 3 with a 50px
     * label gives 150 + 25 - 25 + 18 = 168. A zero width leaves the margin unchanged.
     */
    private void seekTitleMoveTo(int progress) {
        float speed = (progress + 7) / 10.f;
        if (mTvSeekTitle == null) return;
        int width = mLayoutSeekTitle.getWidth();
        if (width != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTvSeekTitle.getLayoutParams();
            int margin = width - 36;
            float unit = (margin) / 7.0f;
            params.leftMargin = (int) (unit * progress + unit / 2 - DensityUtils.dp2px(getContext(), 25) / 2 + 18);
            mTvSeekTitle.setLayoutParams(params);
        }
        mTvSeekTitle.setText(String.format("%sX", speed));
    }

    /**
     * Receives font-size bar progress (0 to 2) through an interface whose method is named for
     * speed.
     */
    public void setOnFontSizeChangeListener(ScalePopViewV5.OnSpeedChangeListener fontSizeChangeListener) {
        this.fontSizeChangeListener = fontSizeChangeListener;
    }

    /**
     * Callbacks fired from user interaction: the switches, eval mode, collect, speed bar release
     * and menu open/close at the end of the animation.
     */
    public interface OnSettingChangedListener {
        void onPageModelChanged(boolean isAutoPage);

        void onRecordModelChanged(boolean isAutoRecord);

        void onPlayModelChanged(boolean isAutoPlay);

        void onEvalModelChanged(EvalModel model);

        void onCollectionChanged(boolean isCollect);

        void onSpeedChanged(int progress);

        void onMenuOpenStateChange(boolean isMenuOpen);
    }
}
