/*
 * Gives typed access to the four views of the flow_activity_xiao_e_live layout. The inflate
 * methods build a new view tree together with its binding, while bind attaches a binding to a tree
 * that already exists. Both paths go through ViewDataBinding and return this abstract type.
 * FlowActivityXiaoELiveBindingImpl finds the views and passes them up to the constructor, which
 * keeps them in final fields.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class FlowActivityXiaoELiveBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLiveWebviewContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llActionContainer;

  /**
   * Holds the layout's root view; the Impl passes slot 0 of its bindings array here.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the binding
   * watches, and the Impl passes zero.
   */
  protected FlowActivityXiaoELiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLiveWebviewContainer, ImageView ivClose, LinearLayout llActionContainer,
      ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveWebviewContainer = flLiveWebviewContainer;
    this.ivClose = ivClose;
    this.llActionContainer = llActionContainer;
    this.main = main;
  }

  /**
   * Uses the default DataBindingComponent, which stays null unless the app has set one through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FlowActivityXiaoELiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FlowActivityXiaoELiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityXiaoELiveBinding>inflateInternal(inflater, R.layout.flow_activity_xiao_e_live, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityXiaoELiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the tree comes back detached.
   */
  @NonNull
  @Deprecated
  public static FlowActivityXiaoELiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowActivityXiaoELiveBinding>inflateInternal(inflater, R.layout.flow_activity_xiao_e_live, null, false, component);
  }

  public static FlowActivityXiaoELiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds instead of inflating; the cast holds only when view is the root of a
   * flow_activity_xiao_e_live tree.
   */
  @Deprecated
  public static FlowActivityXiaoELiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlowActivityXiaoELiveBinding)bind(component, view, R.layout.flow_activity_xiao_e_live);
  }
}
