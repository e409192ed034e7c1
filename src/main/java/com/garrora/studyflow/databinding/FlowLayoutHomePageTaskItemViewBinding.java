/*
 * Gives typed access to the views of the layout flow_layout_home_page_task_item_view: a name text,
 * a coin icon and count inside a LinearLayout, a RoundTextView and a finish image. The inflate
 * overloads build the tree through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * inflated view. Calls without a component pass DataBindingUtil.getDefaultComponent(). The layout
 * root has no public field; the subclass keeps it privately.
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

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;

public abstract class FlowLayoutHomePageTaskItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView taskCoinIv;

  /**
   * Parent of taskCoinIv and taskCoinNumTv in the mapping order (slot 2 before slots 3 and 4), so
   * hiding it also hides both.
   */
  @NonNull
  public final LinearLayout taskCoinNumLay;

  @NonNull
  public final TextView taskCoinNumTv;

  @NonNull
  public final ImageView taskItemFinishIv;

  /**
   * A RoundTextView here but a plain TextView under the same name in the V2 item, so shared item
   * code cannot cast to one type.
   */
  @NonNull
  public final RoundTextView taskItemGoIv;

  @NonNull
  public final TextView taskItemNameTv;

  /**
   * Only the subclass calls this constructor. It stores the six views in argument order, and
   * _localFieldCount is 0 since nothing is observed.
   */
  protected FlowLayoutHomePageTaskItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView taskCoinIv, LinearLayout taskCoinNumLay,
      TextView taskCoinNumTv, ImageView taskItemFinishIv, RoundTextView taskItemGoIv,
      TextView taskItemNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskCoinIv = taskCoinIv;
    this.taskCoinNumLay = taskCoinNumLay;
    this.taskCoinNumTv = taskCoinNumTv;
    this.taskItemFinishIv = taskItemFinishIv;
    this.taskItemGoIv = taskItemGoIv;
    this.taskItemNameTv = taskItemNameTv;
  }

  /**
   * With attachToRoot true the item is added to root; with false, root only supplies layout
   * params, as when inflating a list row.
   */
  @NonNull
  public static FlowLayoutHomePageTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the resource and returns its binding typed as this class.
    return ViewDataBinding.<FlowLayoutHomePageTaskItemViewBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutHomePageTaskItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root receives no container layout params.
    return ViewDataBinding.<FlowLayoutHomePageTaskItemViewBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_item_view, null, false, component);
  }

  public static FlowLayoutHomePageTaskItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowLayoutHomePageTaskItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime checks the view against this layout id, and the result is cast to this type.
    return (FlowLayoutHomePageTaskItemViewBinding)bind(component, view, R.layout.flow_layout_home_page_task_item_view);
  }
}
