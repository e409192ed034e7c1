/*
 * Gives typed access to the views of the layout flow_layout_home_page_task_item_view_v2. It
 * matches the first task item binding except that taskItemGoIv is a plain TextView and a
 * ProgressView is added. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an inflated view. Calls without a
 * component pass DataBindingUtil.getDefaultComponent(). The layout root is not exposed as a field.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;
import com.garrora.studyflow.view.taskprogress.ProgressView;

public abstract class FlowLayoutHomePageTaskItemViewV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView taskCoinIv;

  @NonNull
  public final LinearLayout taskCoinNumLay;

  @NonNull
  public final TextView taskCoinNumTv;

  @NonNull
  public final ImageView taskItemFinishIv;

  /**
   * Declared as a TextView here, while the first item layout uses a RoundTextView under this name,
   * so code handling both items must not cast to one type.
   */
  @NonNull
  public final TextView taskItemGoIv;

  @NonNull
  public final TextView taskItemNameTv;

  /**
   * The only view with no counterpart in the first task item binding.
   */
  @NonNull
  public final ProgressView taskProgressView;

  /**
   * Called by the concrete subclass, which passes the seven views in this argument order with
   * _localFieldCount set to 0.
   */
  protected FlowLayoutHomePageTaskItemViewV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView taskCoinIv, LinearLayout taskCoinNumLay,
      TextView taskCoinNumTv, ImageView taskItemFinishIv, TextView taskItemGoIv,
      TextView taskItemNameTv, ProgressView taskProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskCoinIv = taskCoinIv;
    this.taskCoinNumLay = taskCoinNumLay;
    this.taskCoinNumTv = taskCoinNumTv;
    this.taskItemFinishIv = taskItemFinishIv;
    this.taskItemGoIv = taskItemGoIv;
    this.taskItemNameTv = taskItemNameTv;
    this.taskProgressView = taskProgressView;
  }

  /**
   * With attachToRoot true the item is added to root; with false, root only provides layout
   * params.
   */
  @NonNull
  public static FlowLayoutHomePageTaskItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource and returns its binding typed as the V2 item.
    return ViewDataBinding.<FlowLayoutHomePageTaskItemViewV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_item_view_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutHomePageTaskItemViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root has no container layout params until it is added to one.
    return ViewDataBinding.<FlowLayoutHomePageTaskItemViewV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_item_view_v2, null, false, component);
  }

  public static FlowLayoutHomePageTaskItemViewV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowLayoutHomePageTaskItemViewV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime checks the view against this layout id, and the result is cast to the V2 item
    // type.
    return (FlowLayoutHomePageTaskItemViewV2Binding)bind(component, view, R.layout.flow_layout_home_page_task_item_view_v2);
  }
}
