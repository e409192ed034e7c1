/*
 * Exposes the four AnswerResultScoreView children of the youwin score layout as final fields,
 * filled once by the constructor. Callers get an instance through either inflate overload or
 * through bind, all using the default binding component. They then reach each score view by its
 * numbered field.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_layout_youwin_score_view, set once in the constructor.
 */
public abstract class FlowLayoutYouwinScoreViewBinding extends ViewDataBinding {
  /**
   * The four fields are numbered to match the ids answerResultScoreView1 to 4 in the layout and
   * the slots 1 to 4 the subclass reads them from.
   */
  @NonNull
  public final com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView1;

  @NonNull
  public final com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView2;

  @NonNull
  public final com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView3;

  @NonNull
  public final com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView4;


  /**
   * The view arguments must arrive in field order, 1 to 4, since each is stored to the field of
   * the same number.
   */
  protected FlowLayoutYouwinScoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView1, com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView2, com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView3, com.garrora.studyflow.view.AnswerResultScoreView answerResultScoreView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerResultScoreView1 = answerResultScoreView1;
    this.answerResultScoreView2 = answerResultScoreView2;
    this.answerResultScoreView3 = answerResultScoreView3;
    this.answerResultScoreView4 = answerResultScoreView4;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout params.
   */
  @NonNull
  public static FlowLayoutYouwinScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowLayoutYouwinScoreViewBinding>inflateInternal(inflater, R.layout.flow_layout_youwin_score_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutYouwinScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowLayoutYouwinScoreViewBinding bind(@NonNull View view) {
    return (FlowLayoutYouwinScoreViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_youwin_score_view);
  }
}
