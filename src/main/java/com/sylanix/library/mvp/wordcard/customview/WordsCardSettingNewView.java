/*
 * Provides the slide-out settings panel for word follow-reading on top of BaseScaleSettingView,
 * which this class feeds with a layout id, an open size and the views bound in initView. The panel
 * has two settings, score-or-star evaluation (a RadioGroup) and auto-record (a Switch). Both start
 * from the persisted values in EvalModel and BookSPHelper, and on each change they are saved back,
 * reported to statistics and passed to the optional listener. A mask view appears once the open
 * animation ends and closes the panel when tapped.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.BaseScaleSettingView;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

import java.util.HashMap;
import java.util.Map;

/** 单词跟读 侧边栏 */
public class WordsCardSettingNewView extends BaseScaleSettingView {

  /**
   * Overlay behind the menu; its visibility changes only in onAnimEnd, so it is hidden throughout
   * an open animation and visible throughout a close.
   */
  private View mViewMask;

  public SettintgChangedListener getListener() {
    return listener;
  }

  public void setListener(SettintgChangedListener listener) {
    this.listener = listener;
  }

  /**
   * Optional; every callback site null-checks it, so the panel works with no listener set.
   */
  private WordsCardSettingNewView.SettintgChangedListener listener;
  private RadioGroup mEvalRadioGroup;
  private Switch mAutoRecord;

  public WordsCardSettingNewView(Context context) {
    this(context, null);
  }

  public WordsCardSettingNewView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WordsCardSettingNewView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public WordsCardSettingNewView(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onAnimStart(boolean open) {}

  @Override
  protected void onAnimEnd(boolean open) {
    // Listener and mask follow the end of the animation, not its start, so onMenuOpenStateChange
    // fires once the panel has finished moving.
    mViewMask.setVisibility(open ? View.VISIBLE : View.GONE);
    if (listener != null) {
      listener.onMenuOpenStateChange(open);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_word_card_setting_new;
  }

  @Override
  protected void initView() {
    mViewMask = findViewById(R.id.scale_pop_view_mask);
    mMenuOptionView = findViewById(R.id.layout_menu_option);
    mMenu = findViewById(R.id.iv_menu);
    mEvalRadioGroup = findViewById(R.id.rg_eval_model);
    // The initial selection is set before the change listener is attached below, so restoring the
    // saved mode does not re-save it, log a statistic or notify the listener.
    mEvalRadioGroup.check(
        EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE
            ? R.id.rb_eval_score
            : R.id.rb_eval_star);
    mAutoRecord = findViewById(R.id.sw_auto_record);
    // Likewise done before the switch listener exists, so loading the stored value causes no side
    // effects.
    mAutoRecord.setChecked(BookSPHelper.isAutoRecord());

    mViewMask.setVisibility(View.GONE);
    // 点击空白区域关闭
    mViewMask.setOnClickListener(
        (v) -> {
          // Taps during an open or close animation are ignored so close() is not started
          // mid-animation.
          if (isAnimatorRunning()) return;
          close();
        });
    mEvalRadioGroup.setOnCheckedChangeListener(
        (group, checkedId) -> {
          EvalModel evalModel =
              checkedId == R.id.rb_eval_score ? EvalModel.SCORE : EvalModel.STAR;
          if (listener != null) {
            listener.onEvalModelChanged(evalModel);
          }
          SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(
              evalModel == EvalModel.SCORE ? "评分模式" : "评星模式");
          // Saving happens after the listener call, so a listener that reads
          // EvalModel.getSavedOrDefaultEvalModel() still gets the previous mode.
          EvalModel.saveEvalModel(
              checkedId == R.id.rb_eval_score ? EvalModel.SCORE : EvalModel.STAR);
        });
    mAutoRecord.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          String title = isChecked ? "开" : "关";
          // For example, turning the switch on gives the event name "自动录音开", and turning it off
          // gives "自动录音关".
          String recordName = "自动录音".concat(title);
          SensorStatisticsHelper.INSTANCE.addBookSetUpItemClick(recordName);
          BookSPHelper.setAutoRecord(isChecked);
          if (listener != null) {
            listener.onAutoRecordChanged(isChecked);
          }
        });
  }

  @Override
  protected float getOpenWidth() {
    // Fixed panel size handed to the base class; the layout itself is not read to compute it.
    return 273;
  }

  @Override
  protected float getOpenHeight() {
    return 164;
  }

  @Override
  public void setAutoRecord(boolean autoRecord) {
    if (mAutoRecord != null) {
      mAutoRecord.setChecked(autoRecord);
    }
  }

  @Override
  public void menuClickTrack() {
    // Keeps the base tracking and adds a book-settings point whose entrance_describe marks the
    // word follow-reading panel.
    super.menuClickTrack();
    Map map = new HashMap();
    map.put("entrance_describe", "单词跟读");
    SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookSetUpClick(), map);
  }

  @Override
  public void close() {
    super.close();
  }

  /**
   * Callbacks for setting changes and for the panel's open state, which is reported after each
   * animation ends.
   */
  public interface SettintgChangedListener {
    void onEvalModelChanged(EvalModel evalModel);

    void onAutoRecordChanged(boolean newValue);

    void onMenuOpenStateChange(boolean isOpen);
  }
}
