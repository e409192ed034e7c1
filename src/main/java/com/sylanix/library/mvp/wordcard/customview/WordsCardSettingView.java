/*
 * Provides the word follow-reading settings panel on BaseScaleSettingView, with a RadioGroup for
 * score-or-star evaluation and a Switch for auto-record. initView binds the views, restores both
 * settings from EvalModel and BookSPHelper, and only then attaches listeners, so the restore
 * causes no writes or callbacks. Each user change is saved first and then sent to the optional
 * listener; no statistics are recorded. A mask view appears after the open animation ends and
 * closes the panel when tapped, unless an animation is running.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.BaseScaleSettingView;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.wordcard.data.EvalModel;

public class WordsCardSettingView extends BaseScaleSettingView {

  /**
   * Visible only while the panel is fully open; it is hidden until onAnimEnd reports an open.
   */
  private View mViewMask;

  public SettintgChangedListener getListener() {
    return listener;
  }

  public void setListener(SettintgChangedListener listener) {
    this.listener = listener;
  }

  /**
   * May stay null; every use is guarded.
   */
  private WordsCardSettingView.SettintgChangedListener listener;
  private RadioGroup mEvalRadioGroup;
  private Switch mAutoRecord;

  public WordsCardSettingView(Context context) {
    this(context, null);
  }

  public WordsCardSettingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WordsCardSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public WordsCardSettingView(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onAnimStart(boolean open) {}

  @Override
  protected void onAnimEnd(boolean open) {
    // Mask visibility and the open-state callback are tied to the end of the animation, not its
    // start.
    mViewMask.setVisibility(open ? View.VISIBLE : View.GONE);
    if (listener != null) {
      listener.onMenuOpenStateChange(open);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_word_card_setting;
  }

  @Override
  protected void initView() {
    mViewMask = findViewById(R.id.scale_pop_view_mask);
    mMenuOptionView = findViewById(R.id.layout_menu_option);
    mMenu = findViewById(R.id.iv_menu);
    mEvalRadioGroup = findViewById(R.id.rg_eval_model);
    // The saved mode is applied before the group's listener exists, so this selection is not saved
    // again or reported.
    mEvalRadioGroup.check(
        EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE
            ? R.id.rb_eval_score
            : R.id.rb_eval_star);
    mAutoRecord = findViewById(R.id.sw_auto_record);
    mAutoRecord.setChecked(BookSPHelper.isAutoRecord());

    mViewMask.setVisibility(View.GONE);
    mViewMask.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A tap while the panel is animating is dropped rather than starting close() midway.
            if (isAnimatorRunning()) return;
            close();
          }
        });
    mEvalRadioGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Saved before the listener runs, so a listener reading the stored mode already sees
            // the new one; any id other than rb_eval_score counts as STAR.
            EvalModel.saveEvalModel(
                checkedId == R.id.rb_eval_score ? EvalModel.SCORE : EvalModel.STAR);
            if (listener != null) {
              listener.onEvalModelChanged(
                  checkedId == R.id.rb_eval_score ? EvalModel.SCORE : EvalModel.STAR);
            }
          }
        });
    mAutoRecord.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Persisted before notifying, so the listener can read the new value back from
            // BookSPHelper.
            BookSPHelper.setAutoRecord(isChecked);
            if (listener != null) {
              listener.onAutoRecordChanged(isChecked);
            }
          }
        });
  }

  @Override
  protected float getOpenWidth() {
    // Fixed size of the open panel, passed to the base class.
    return 273;
  }

  @Override
  protected float getOpenHeight() {
    return 164;
  }

  /**
   * Receives mode and auto-record changes and the open state reported after each animation.
   */
  public interface SettintgChangedListener {
    void onEvalModelChanged(EvalModel evalModel);

    void onAutoRecordChanged(boolean newValue);

    void onMenuOpenStateChange(boolean isOpen);
  }
}
