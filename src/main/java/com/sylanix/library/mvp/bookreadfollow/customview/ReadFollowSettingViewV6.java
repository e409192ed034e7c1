/*
 * A collapsible settings panel for the picture-book read-along screen. initView finds the
 * switches, seek bars, radio group and collect icon, seeds them from saved preferences, and only
 * then attaches listeners. Each user change is logged as an analytics event and forwarded to one
 * OnSettingChangedListener, except font size, which goes to a separate listener. The base class
 * drives opening and closing and calls back into onAnimStart and onAnimEnd, which toggle the
 * limited-free badge and the dismiss mask.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.ktx.extension.IViewKtxKt;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.bookstudy.util.BookFontSizeUtil;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

import java.util.HashMap;
import java.util.Map;

public class ReadFollowSettingViewV6 extends BaseScaleSettingView implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ReadFollowSettingViewV5";

    private View limitedFree;
    private Switch mAutoPageWitch;
    private Switch mAutoRecordSwitch;
    private Switch mAutoPlaySwitch;
    private Switch mAutoAiCorrection;
    private RadioGroup mEvalModelGroup;
    private Switch evalModelSwitch;
    private TextView tvModelScore;
    private TextView tvModelStar;
    private ImageView mCollectBox;
    private SeekBar mSpeedSeekBar;
    private SeekBar fontSizeSeekBar;
    private View mMask;
    private View mCollectTextView;
    private OnSettingChangedListener listener;
    /**
     * Mirrors the last value passed to setCollect; a tap on the collect box asks for the opposite
     * of it but does not change it.
     */
    private boolean isCollect = false;

    /**
     * Upper bound of the speed seek bar, so its progress runs 0 to 6; initData maps a stored speed
     * to progress as speed*10-7.
     */
    private static final int MAX = 6;

    /**
     * Reuses the speed-listener type for font size; its onSpeedChanged receives the font bar's
     * progress, not a speed.
     */
    private ScalePopViewV5.OnSpeedChangeListener fontSizeChangeListener;

    public ReadFollowSettingViewV6(Context context) {
        super(context);
    }

    public ReadFollowSettingViewV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadFollowSettingViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReadFollowSettingViewV6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected float getOpenWidth() { return 270; }

    @Override protected float getOpenHeight() { return 325; }

    /**
     * Once setListener has run, setChecked fires onCheckedChanged if the state really changes, so
     * the listener and analytics see it like a user toggle.
     */
    @Override
    public void setAutoRecord(boolean autoRecord){
        if(mAutoRecordSwitch != null)
            mAutoRecordSwitch.setChecked(autoRecord);
    }

    @Override
    protected void onAnimStart(boolean isOpen) {
        // The badge follows the target state as the animation starts, while the mask in onAnimEnd
        // waits until it ends.
        if(limitedFree != null) limitedFree.setVisibility(isOpen ? VISIBLE : GONE);
    }

    @Override
    protected void onAnimEnd(boolean isOpen) {
        // mMask is used without a null check, so initView must have run and the layout must
        // contain the mask.
        mMask.setVisibility(isOpen ? VISIBLE : GONE);
        if (listener != null) {
            listener.onMenuOpenStateChange(isOpen);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_read_follow_setting_v6_ab;
    }

    @Override
    protected void initView() {
        this.limitedFree = findViewById(R.id.iv_setting_limited_free);
        this.mMenu = findViewById(R.id.iv_menu);
        this.mMenuOptionView = findViewById(R.id.layout_menu_option);
        this.mAutoPageWitch = findViewById(R.id.sw_auto_page);
        mAutoPageWitch.setChecked(BookSPHelper.isAutoScroll());
        this.mAutoRecordSwitch = findViewById(R.id.sw_auto_record);
        mAutoRecordSwitch.setChecked(BookSPHelper.isAutoRecord());
        this.mAutoPlaySwitch = findViewById(R.id.sw_auto_play);
        mAutoPlaySwitch.setChecked(BookSPHelper.isAutoRead());
        this.mEvalModelGroup = findViewById(R.id.rg_eval_model);
        this.evalModelSwitch = findViewById(R.id.sw_eval_model);
        this.tvModelScore = findViewById(R.id.tv_switch_score);
        this.tvModelStar = findViewById(R.id.tv_switch_star);
        this.mCollectBox = findViewById(R.id.cb_collection);
        this.mCollectTextView = findViewById(R.id.tv_collect);
        this.mAutoAiCorrection = findViewById(R.id.sw_auto_aiRectify);
        // The AI-correction switch, seek bars, radio group and eval switch are optional and
        // null-checked everywhere; the page, record and play switches are used directly and must
        // exist in the layout.
        if (mAutoAiCorrection != null) {
            mAutoAiCorrection.setChecked(BookSPHelper.isOpenAiCorrection());
        }

        this.mSpeedSeekBar = findViewById(R.id.seek_bar);
        this.fontSizeSeekBar = findViewById(R.id.font_bar);

        this.mMask = findViewById(R.id.scale_pop_view_mask);
        // Stays hidden until the first open animation finishes, so it cannot swallow taps while
        // the panel is closed.
        this.mMask.setVisibility(View.GONE);

        initData();
        setListener();
    }

    private void initData() {
        if (mSpeedSeekBar != null) {
            mSpeedSeekBar.setMax(MAX);
            // The stored speed is turned into a bar step: a speed of 1.0 gives 1.0*10-7 = 3, the
            // middle of 0 to 6; the cast truncates toward zero.
            int progress = (int) (DoubleSpeedManager.getInstance().getVideoSpeed() * 10 - 7);
            mSpeedSeekBar.setProgress(progress);
        }

        if (fontSizeSeekBar != null) {
            fontSizeSeekBar.setProgress(BookFontSizeUtil.INSTANCE.getProgressByCacheFont());
        }

        if (mEvalModelGroup != null) {
            // The radio group and the eval switch are both seeded from the same saved model, and a
            // checked switch means SCORE.
            mEvalModelGroup.check(EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE ? R.id.rb_eval_score : R.id.rb_eval_star);
        }

        if (evalModelSwitch != null) {
            setEvalModelTextColor(EvalModel.getSavedOrDefaultEvalModel());
            evalModelSwitch.setChecked(EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE);
        }
    }

    /**
     * Gives one label the dark color and the other white, based on the model; both labels are used
     * unchecked, so this is only reached when the eval switch exists.
     */
    private void setEvalModelTextColor(EvalModel evalModel){
        int selectColor = Color.parseColor("#CC41220F");
        int unselectColor = Color.parseColor("#FFFFFF");

        if(evalModel == EvalModel.SCORE){
            tvModelStar.setTextColor(selectColor);
            tvModelScore.setTextColor(unselectColor);
        }
        else{
            tvModelStar.setTextColor(unselectColor);
            tvModelScore.setTextColor(selectColor);
        }
    }

    /**
     * Swaps the menu background, clears its margins and makes the collect box a dp_40 square; it
     * relies on initView having set mMenu and on both views sitting in a ConstraintLayout.
     */
    public void initTestUserUI(){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mMenu.getLayoutParams();
        mMenu.setBackgroundResource(R.mipmap.book_read_config_ab);
        params.setMargins(0,0,0,0);
        mMenu.setLayoutParams(params);

        if(mCollectBox != null){
            ConstraintLayout.LayoutParams collectParam = (ConstraintLayout.LayoutParams) mCollectBox.getLayoutParams();
            int size = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            collectParam.height = collectParam.width = size;
            mCollectBox.setLayoutParams(collectParam);
        }
    }

    @Override
    public void menuClickTrack(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("entrance_describe", "绘本跟读");
        SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick() , paramMap);
    }

    public void setAutoPage(boolean state) {
        if (mAutoPageWitch != null) {
            mAutoPageWitch.setChecked(state);
        }
    }

    private void setListener() {
        if (evalModelSwitch != null) {
            evalModelSwitch.setOnCheckedChangeListener(this);
        }
        if (mAutoAiCorrection != null) {
            mAutoAiCorrection.setOnCheckedChangeListener(this);
        }
        mAutoRecordSwitch.setOnCheckedChangeListener(this);
        mAutoPlaySwitch.setOnCheckedChangeListener(this);
        mAutoPageWitch.setOnCheckedChangeListener(this);
        // listener is used without a null check, so setListener must be called before the box can
        // be tapped; the icon only changes when the host calls setCollect back.
        IViewKtxKt.onceClick(mCollectBox, new OnClickListener() {
            @Override
            public void onClick(View v) {
                String collectState = " 当前状态" + isCollect;
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("收藏"
                        + collectState);

                listener.onCollectionChanged(!isCollect);
            }
        });

        // Taps during an animation are ignored, so close is never started while opening or closing
        // is still running.
        mMask.setOnClickListener(v -> {
            if (isAnimatorRunning()) {
                return;
            }
            close();
        });

        if (mEvalModelGroup != null) {
            mEvalModelGroup.setOnCheckedChangeListener((group, id) -> {
                // Any checked id other than the score button, including -1 from a cleared group,
                // maps to STAR.
                EvalModel evalModel = id == findViewById(R.id.rb_eval_score).getId() ? EvalModel.SCORE : EvalModel.STAR;
                if (listener != null) {
                    listener.onEvalModelChanged(evalModel);
                }

                String eventKey = evalModel == EvalModel.SCORE ? "评分模式" : "评星模式";
                SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(eventKey);
            });
        }

        if (mSpeedSeekBar != null) {
            mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Speed is reported only when the finger lifts, as the raw 0 to 6 progress; with
                // no listener, neither the event nor the callback happens.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (listener != null) {
                        SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("播放速度");
                        listener.onSpeedChanged(seekBar.getProgress());
                    }
                }
            });

        }

        if(fontSizeSeekBar != null){
            fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The font bar's maximum comes from the layout; any progress outside 0 to 2
                    // keeps the default middle label in the analytics event, but the raw progress
                    // is still forwarded.
                    String fontSizeStr = "中";
                    switch (seekBar.getProgress()) {
                        case 0:
                            fontSizeStr = "小";
                            break;
                        case 1:
                            fontSizeStr = "中";
                            break;
                        case 2:
                            fontSizeStr = "大";
                            break;
                    }

                    SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("字体" + fontSizeStr);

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

    public void setListener(OnSettingChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The only place isCollect changes; it also swaps the icon, so mCollectBox must exist.
     */
    public void setCollect(boolean state){
        Log.d(TAG, "collectState：" + state);
        this.isCollect = state;
        int resId = state ? R.mipmap.ic_book_collected_v6 : R.mipmap.ic_book_uncollected_v6;
        mCollectBox.setImageResource(resId);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (listener == null) {
            return;
        }

        String stateStr = isChecked ? "开" : "关";

        int buttonId = button.getId();
        // 自动翻页
        if (buttonId == R.id.sw_auto_page) {
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动翻页" + stateStr);
            listener.onPageModelChanged(isChecked);
        }
        // 自动播放
        else if (buttonId == R.id.sw_auto_play) {
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动播放" + stateStr);
            listener.onPlayModelChanged(isChecked);
        }
        // 自动录音
        else if (buttonId == R.id.sw_auto_record) {
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("自动录音" + stateStr);
            listener.onRecordModelChanged(isChecked);
        }
        // 评分设置
        else if (buttonId == R.id.sw_eval_model) {
            // Checked means SCORE, the same mapping initData uses when seeding the switch.
            EvalModel evalModel = isChecked ? EvalModel.SCORE : EvalModel.STAR;
            setEvalModelTextColor(evalModel);
            if (listener != null) {
                listener.onEvalModelChanged(evalModel);
            }

            String eventKey = evalModel == EvalModel.SCORE ? "评分模式" : "评星模式";
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(eventKey);
        }
        // ai纠音
        else if (buttonId == R.id.sw_auto_aiRectify) {
            SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick("AI纠音" + stateStr);
            listener.onAiRectifyStateChanged(isChecked);
        }
    }

    public void setOnFontSizeChangeListener(ScalePopViewV5.OnSpeedChangeListener fontSizeChangeListener) {
        this.fontSizeChangeListener = fontSizeChangeListener;
    }

    /**
     * Receives every change made in this panel except font size; onSpeedChanged gets the raw seek
     * bar progress, not a speed value.
     */
    public interface OnSettingChangedListener {
        /**
         * 收藏
         * @param collect
         */
        void onCollectionChanged(boolean collect);

        /**
         * 点读和自动跟读模式切换
         * @param isDianDu
         */
        void onRecordModelChanged(boolean isDianDu);

        /**
         * 评星、评分模式切换
         * @param evalModel
         */
        void onEvalModelChanged(EvalModel evalModel);

        /**
         * 自动播放、手动播放切换
         * @param isAutoRead
         */
        void onPlayModelChanged(boolean isAutoRead);

        /**
         * ai纠音切换
         * @param isAiRectify
         */
        void onAiRectifyStateChanged(boolean isAiRectify);

        /**
         * 自动翻页、手动按键翻页切换
         * @param isAutoPage
         */
        void onPageModelChanged(boolean isAutoPage);

        /**
         * 速度调节
         * @param speed
         */
        void onSpeedChanged(int speed);

        /**
         * 设置菜单打开开关状态
         * @param status    true：打开，false：关闭
         */
        void onMenuOpenStateChange(boolean status);
    }
}
