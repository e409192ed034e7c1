/*
 * Typed handle for the fm_dialog_time_close_choice view tree, exposing a left Guideline and a
 * RecyclerView. Every static factory ends in ViewDataBinding with
 * R.layout.fm_dialog_time_close_choice. For that id the package mapper checks the root tag and
 * builds FmDialogTimeCloseChoiceBindingImpl.
 */
package com.sylanix.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.fm.R;

public abstract class FmDialogTimeCloseChoiceBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final RecyclerView rvTime;

  /**
   * The fields are final and set only here, so a binding instance refers to the same guideline and
   * list for its whole lifetime.
   */
  protected FmDialogTimeCloseChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLineLeft, RecyclerView rvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineLeft = guideLineLeft;
    this.rvTime = rvTime;
  }

  @NonNull
  public static FmDialogTimeCloseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmDialogTimeCloseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the component through lets a caller choose which DataBindingComponent the binding
    // receives. The three-argument overload supplies the default instead.
    return ViewDataBinding.<FmDialogTimeCloseChoiceBinding>inflateInternal(inflater, R.layout.fm_dialog_time_close_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FmDialogTimeCloseChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmDialogTimeCloseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FmDialogTimeCloseChoiceBinding>inflateInternal(inflater, R.layout.fm_dialog_time_close_choice, null, false, component);
  }

  public static FmDialogTimeCloseChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmDialogTimeCloseChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. When the package mapper resolves
    // it, a root without a tag throws RuntimeException and a root with any other tag string throws
    // IllegalArgumentException.
    return (FmDialogTimeCloseChoiceBinding)bind(component, view, R.layout.fm_dialog_time_close_choice);
  }
}
