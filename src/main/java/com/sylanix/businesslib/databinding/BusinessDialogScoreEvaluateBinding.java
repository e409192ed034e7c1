/*
 * Binding for the rating dialog layout, holding its close image and its two round buttons,
 * feedback and store rating. The non-deprecated factories pass DataBindingUtil's default component
 * on to the deprecated overloads. Those overloads then call ViewDataBinding's inflateInternal or
 * bind with the business_dialog_score_evaluate layout id, so every path ends in that one layout.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.roundview.RoundTextView;

/**
 * Binding for business_dialog_score_evaluate. Rating prompt: go to the store to rate, give feedback, or close.
 * Fields are in alphabetical order.
 */
public abstract class BusinessDialogScoreEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScoreClose;

  @NonNull
  public final RoundTextView rtvFeedbackSuggestion;

  @NonNull
  public final RoundTextView rtvToStoreEvaluate;

  /**
   * The views arrive already found in the inflated layout and are kept in final fields, so a
   * binding never switches to other views.
   */
  protected BusinessDialogScoreEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScoreClose, RoundTextView rtvFeedbackSuggestion, RoundTextView rtvToStoreEvaluate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScoreClose = ivScoreClose;
    this.rtvFeedbackSuggestion = rtvFeedbackSuggestion;
    this.rtvToStoreEvaluate = rtvToStoreEvaluate;
  }

  @NonNull
  public static BusinessDialogScoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessDialogScoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<BusinessDialogScoreEvaluateBinding>inflateInternal(inflater, R.layout.business_dialog_score_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static BusinessDialogScoreEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessDialogScoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<BusinessDialogScoreEvaluateBinding>inflateInternal(inflater, R.layout.business_dialog_score_evaluate, null, false, component);
  }

  @NonNull
  public static BusinessDialogScoreEvaluateBinding bind(@NonNull View view) {
    // The view passed in must come from the rating dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessDialogScoreEvaluateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from business_dialog_score_evaluate for the binding to be created.
    return (BusinessDialogScoreEvaluateBinding)bind(component, view, R.layout.business_dialog_score_evaluate);
  }
}
