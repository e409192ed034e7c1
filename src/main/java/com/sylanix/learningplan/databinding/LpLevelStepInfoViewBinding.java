/*
 * Exposes the two views of the lp_level_step_info_view layout, a content text and a rounded type
 * label, as final non-null fields. Static inflate overloads create the layout, and bind wraps a
 * view that already exists. Every overload delegates to ViewDataBinding using this layout's id,
 * and those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundTextView;

/**
 * Callers receive a subclass built by the data binding library, so they depend only on these two
 * fields.
 */
public abstract class LpLevelStepInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView lpLevelInfoItemContentTv;

  @NonNull
  public final RoundTextView lpLevelInfoItemTypeTv;

  /**
   * The content text comes before the type label, matching the alphabetical field order that the
   * subclass's positional arguments must follow.
   */
  protected LpLevelStepInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lpLevelInfoItemContentTv, RoundTextView lpLevelInfoItemTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lpLevelInfoItemContentTv = lpLevelInfoItemContentTv;
    this.lpLevelInfoItemTypeTv = lpLevelInfoItemTypeTv;
  }

  @NonNull
  public static LpLevelStepInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a default installed through DataBindingUtil also reaches this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpLevelStepInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; the returned binding's root is
    // not added to it.
    return ViewDataBinding.<LpLevelStepInfoViewBinding>inflateInternal(inflater, R.layout.lp_level_step_info_view, root, attachToRoot, component);
  }

  @NonNull
  public static LpLevelStepInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpLevelStepInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root and give it layout params.
    return ViewDataBinding.<LpLevelStepInfoViewBinding>inflateInternal(inflater, R.layout.lp_level_step_info_view, null, false, component);
  }

  public static LpLevelStepInfoViewBinding bind(@NonNull View view) {
    // Reuses a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpLevelStepInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from lp_level_step_info_view, because the library
    // picks the binding class from that layout id.
    return (LpLevelStepInfoViewBinding)bind(component, view, R.layout.lp_level_step_info_view);
  }
}
