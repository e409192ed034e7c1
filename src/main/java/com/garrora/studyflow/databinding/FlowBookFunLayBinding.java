/*
 * Gives typed access to the six DrawableTextView entries of the flow_book_fun_lay layout.
 * Instances come from the static inflate or bind methods, which go through ViewDataBinding and
 * DataBindingUtil and return the concrete subclass. That subclass's constructor fills the public
 * final fields in parameter order. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking ones.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.DrawableTextView;
import com.garrora.studyflow.R;

public abstract class FlowBookFunLayBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView animationTv;

  @NonNull
  public final DrawableTextView bookRead;

  @NonNull
  public final DrawableTextView followRead;

  @NonNull
  public final DrawableTextView gameTv;

  @NonNull
  public final DrawableTextView keyWordsTv;

  @NonNull
  public final DrawableTextView quzTv;

  /**
   * Views are stored as passed, so the subclass must supply them in this parameter order. All six
   * share one type, so a swapped pair would compile without complaint but wire the wrong views.
   */
  protected FlowBookFunLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView animationTv, DrawableTextView bookRead, DrawableTextView followRead,
      DrawableTextView gameTv, DrawableTextView keyWordsTv, DrawableTextView quzTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationTv = animationTv;
    this.bookRead = bookRead;
    this.followRead = followRead;
    this.gameTv = gameTv;
    this.keyWordsTv = keyWordsTv;
    this.quzTv = quzTv;
  }

  @NonNull
  public static FlowBookFunLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookFunLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the view only takes root's layout params and
    // stays detached; with true it is added to root.
    return ViewDataBinding.<FlowBookFunLayBinding>inflateInternal(inflater, R.layout.flow_book_fun_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FlowBookFunLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookFunLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached and without parent layout params,
    // so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FlowBookFunLayBinding>inflateInternal(inflater, R.layout.flow_book_fun_lay, null, false, component);
  }

  /**
   * Looks up the binding on an existing view instead of inflating one.
   */
  public static FlowBookFunLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowBookFunLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from flow_book_fun_lay, since the binding found for that layout id is
    // cast to this type.
    return (FlowBookFunLayBinding)bind(component, view, R.layout.flow_book_fun_lay);
  }
}
