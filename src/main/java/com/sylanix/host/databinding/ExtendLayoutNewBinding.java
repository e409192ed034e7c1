package com.sylanix.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.host.R;

/**
 * Each final field is a view with an id in extend_layout_new. They are assigned once in the
 * constructor.
 */
public abstract class ExtendLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contents;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivWordChallenge;

  /**
   * The order must match the Impl's call, which passes array slots contents=2, ivBack=1, ivWordChallenge=3.
   */
  protected ExtendLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contents,
      ImageView ivBack,
      TextView ivWordChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contents = contents;
    this.ivBack = ivBack;
    this.ivWordChallenge = ivWordChallenge;
  }

  @NonNull
  public static ExtendLayoutNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExtendLayoutNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ExtendLayoutNewBinding>inflateInternal(inflater, R.layout.extend_layout_new, root, attachToRoot, component);
  }

  @NonNull
  public static ExtendLayoutNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExtendLayoutNewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ExtendLayoutNewBinding>inflateInternal(inflater, R.layout.extend_layout_new, null, false, component);
  }

  public static ExtendLayoutNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtendLayoutNewBinding bind(View view, Object component) {
    // Goes through the data binding mapper, which throws when the view's tag is missing or wrong
    // for this layout.
    return (ExtendLayoutNewBinding)bind(component, view, R.layout.extend_layout_new);
  }
}
