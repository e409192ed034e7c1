/*
 * Provides the word follow-reading settings panel built on BaseScaleSettingView, where the
 * evaluation mode is a single Switch (checked means SCORE, unchecked means STAR) with two text
 * labels beside it. initView binds the views and assigns the inherited mMenuOptionView and mMenu
 * fields. It restores auto-record and eval mode from BookSPHelper and EvalModel before attaching
 * change listeners. On each change it saves the value, records a statistic and notifies the
 * optional listener. setEvalModelTextColor keeps the two labels in step with the switch by
 * colouring the selected one white.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.BaseScaleSettingView;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.new_version.utils.StudyWordStatistics;

import java.util.HashMap;
import java.util.Map;

/** 单词跟读 侧边栏 */
public class WordsCardSettingNewViewV3 extends BaseScaleSettingView {

  /**
   * Overlay that is visible only after an open animation ends; tapping it closes the panel.
   */
  private View mViewMask;

  public SettintgChangedListener getListener() {
    return listener;
  }

  public void setListener(SettintgChangedListener listener) {
    this.listener = listener;
  }

  /**
   * Optional receiver of setting changes; each call site checks it for null.
   */
  private WordsCardSettingNewViewV3.SettintgChangedListener listener;

  private Switch mAutoRecord;
  private Switch evalModelSwitch;
  private TextView tvModelScore;
  private TextView tvModelStar;

  public WordsCardSettingNewViewV3(Context context) {
    this(context, null);
  }

  public WordsCardSettingNewViewV3(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WordsCardSettingNewViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public WordsCardSettingNewViewV3(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onAnimStart(boolean open) {}

  @Override
  protected void onAnimEnd(boolean open) {
    // Set at the end of the animation so the mask never covers the panel while it is still moving.
    mViewMask.setVisibility(open ? View.VISIBLE : View.GONE);
    if (listener != null) {
      listener.onMenuOpenStateChange(open);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_word_card_setting_new_v3;
  }

  @Override
  protected void initView() {
    evalModelSwitch = findViewById(R.id.sw_eval_model);
    tvModelScore = findViewById(R.id.tv_switch_score);
    tvModelStar = findViewById(R.id.tv_switch_star);
    // Hidden at once, so the panel starts closed with no overlay until the first open animation
    // ends.
    mViewMask = findViewById(R.id.scale_pop_view_mask);
    mViewMask.setVisibility(View.GONE);
    mMenuOptionView = findViewById(R.id.layout_menu_option);
    mMenu = findViewById(R.id.iv_menu);
    mAutoRecord = findViewById(R.id.sw_auto_record);
    if (mAutoRecord != null) {
      mAutoRecord.setChecked(BookSPHelper.isAutoRecord());
    }

    if (evalModelSwitch != null) {
      // Labels are coloured before setChecked because the switch listener is not attached yet and
      // will not recolour them for this first state.
      setEvalModelTextColor(EvalModel.getSavedOrDefaultEvalModel());
      // Applied before the listener is registered, so restoring the stored mode does not save it
      // again, log a statistic or notify the listener.
      evalModelSwitch.setChecked(EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE);
    }
    // 点击空白区域关闭
    mViewMask.setOnClickListener(
        (v) -> {
          // Ignoring taps mid-animation keeps close() from starting over a running open or close.
          if (isAnimatorRunning()) return;
          close();
        });

    mAutoRecord.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          String title = isChecked ? "开" : "关";
          String recordName = "自动录音".concat(title);
          SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(recordName);
          BookSPHelper.setAutoRecord(isChecked);
          if (listener != null) {
            listener.onAutoRecordChanged(isChecked);
          }
        });
    evalModelSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          // The switch encodes the mode as a boolean: true means SCORE and false means STAR.
          EvalModel evalModel = isChecked ? EvalModel.SCORE : EvalModel.STAR;
          setEvalModelTextColor(evalModel);
          if (listener != null) {
            listener.onEvalModelChanged(evalModel);
          }
          SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(
              evalModel == EvalModel.SCORE ? "评分模式" : "评星模式");
          // Stored last, so the listener and the statistic run while the saved mode is still the
          // old one.
          EvalModel.saveEvalModel(evalModel);
        });
  }

  /**
   * Puts white on the label of the active mode and the unselected colour on the other; for
   * example, SCORE makes the score label white and the star label dimmed.
   */
  private void setEvalModelTextColor(EvalModel evalModel) {
    int unselectColor = Color.parseColor("#CC41220F");
    int colorWhite = Color.parseColor("#FFFFFF");
    if (evalModel == EvalModel.SCORE) {
      tvModelStar.setTextColor(unselectColor);
      tvModelScore.setTextColor(colorWhite);
    } else {
      tvModelStar.setTextColor(colorWhite);
      tvModelScore.setTextColor(unselectColor);
    }
  }

  @Override
  protected float getOpenWidth() {
    // Fixed open size reported to the base class.
    return 273;
  }

  @Override
  protected float getOpenHeight() {
    return 164;
  }

  @Override
  public void setAutoRecord(boolean autoRecord) {
    // Calling setChecked with a new value fires the switch listener, which persists the value,
    // logs the event and notifies the listener; before initView it does nothing.
    if (mAutoRecord != null) {
      mAutoRecord.setChecked(autoRecord);
    }
  }

  @Override
  public void menuClickTrack() {
    // Adds the book-settings point tagged with this entrance, and a separate word-study settings
    // click, on top of the base tracking.
    super.menuClickTrack();
    Map map = new HashMap();
    map.put("entrance_describe", "单词跟读");
    SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick(), map);
    StudyWordStatistics.INSTANCE.settingClick();
  }

  @Override
  public void close() {
    super.close();
  }

  /**
   * Listener for mode and auto-record changes and for the panel's open state after each animation.
   */
  public interface SettintgChangedListener {
    void onEvalModelChanged(EvalModel evalModel);

    void onAutoRecordChanged(boolean newValue);

    void onMenuOpenStateChange(boolean isOpen);
  }
}
