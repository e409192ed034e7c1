/*
 * Gives typed access to the result screen of flow_fragment_answer_result: a commit button, two
 * SVGA animation views and the binding of an included score layout. inflate builds the tree and
 * bind wraps an existing one; both end in ViewDataBinding with this layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * variants. The subclass keeps the included binding in step with this one.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;

public abstract class FlowFragmentAnswerResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  /**
   * The nested binding for the included flow_layout_youwin_score_view; unlike the other fields it
   * is marked nullable.
   */
  @Nullable
  public final FlowLayoutYouwinScoreViewBinding flowLayoutYouwinScoreView;

  @NonNull
  public final SVGAImageView youWinImg;

  @NonNull
  public final SVGAImageView youWinPandaImg;

  /**
   * Fields are fixed once here; the included binding arrives as an object, not a view, because the
   * subclass maps the include into its own binding.
   */
  protected FlowFragmentAnswerResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit,
      FlowLayoutYouwinScoreViewBinding flowLayoutYouwinScoreView, SVGAImageView youWinImg,
      SVGAImageView youWinPandaImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.flowLayoutYouwinScoreView = flowLayoutYouwinScoreView;
    this.youWinImg = youWinImg;
    this.youWinPandaImg = youWinPandaImg;
  }

  @NonNull
  public static FlowFragmentAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the tree joins root; root alone only lends layout parameters.
    return ViewDataBinding.<FlowFragmentAnswerResultBinding>inflateInternal(inflater, R.layout.flow_fragment_answer_result, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view.
    return ViewDataBinding.<FlowFragmentAnswerResultBinding>inflateInternal(inflater, R.layout.flow_fragment_answer_result, null, false, component);
  }

  public static FlowFragmentAnswerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowFragmentAnswerResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from this layout casts to this type.
    return (FlowFragmentAnswerResultBinding)bind(component, view, R.layout.flow_fragment_answer_result);
  }
}
