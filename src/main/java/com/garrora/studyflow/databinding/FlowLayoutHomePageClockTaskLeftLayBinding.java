/*
 * Exposes thirteen typed view references from one layout resource, so callers reach them without
 * findViewById. They include a RecyclerView, a TaskItemView, a ConstraintLayout Barrier and a
 * plain exit anchor View. Static inflate overloads create the layout from its resource, and bind
 * overloads wrap an existing view. The short forms supply DataBindingUtil's default component and
 * delegate to the deprecated forms that accept it as Object. Those forms call ViewDataBinding with
 * this layout's resource id.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;
import com.garrora.studyflow.view.taskprogress.TaskItemView;

public abstract class FlowLayoutHomePageClockTaskLeftLayBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView clockTaskAwardContentTv;

  @NonNull
  public final ImageView clockTaskAwardGotIv;

  @NonNull
  public final ImageView clockTaskAwardPicIv;

  @NonNull
  public final RoundFrameLayout clockTaskAwardPicLay;

  @NonNull
  public final TaskItemView clockTaskItemView;

  @NonNull
  public final RoundFrameLayout clockTaskLayoutBg;

  @NonNull
  public final ImageView clockTaskLeftArrowIv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clockTaskLeftExitAnchor;

  @NonNull
  public final ImageView clockTaskLeftExitIv;

  /**
   * As with any RecyclerView, it shows no items until a LayoutManager and an adapter are set on
   * it.
   */
  @NonNull
  public final RecyclerView clockTaskListRv;

  /**
   * A Barrier draws nothing. It only gives ConstraintLayout an edge derived from the views it
   * references, for other views to align against.
   */
  @NonNull
  public final Barrier clockTaskRecGuideBarrier;

  @NonNull
  public final TextView clockTaskTitleTv;

  @NonNull
  public final RoundFrameLayout clockTaskTopLayout;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order. The subclass picks
   * each one from its slot in the bindings array, so a new view must be added in both places
   * consistently.
   */
  protected FlowLayoutHomePageClockTaskLeftLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView clockTaskAwardContentTv, ImageView clockTaskAwardGotIv,
      ImageView clockTaskAwardPicIv, RoundFrameLayout clockTaskAwardPicLay,
      TaskItemView clockTaskItemView, RoundFrameLayout clockTaskLayoutBg,
      ImageView clockTaskLeftArrowIv, View clockTaskLeftExitAnchor, ImageView clockTaskLeftExitIv,
      RecyclerView clockTaskListRv, Barrier clockTaskRecGuideBarrier, TextView clockTaskTitleTv,
      RoundFrameLayout clockTaskTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockTaskAwardContentTv = clockTaskAwardContentTv;
    this.clockTaskAwardGotIv = clockTaskAwardGotIv;
    this.clockTaskAwardPicIv = clockTaskAwardPicIv;
    this.clockTaskAwardPicLay = clockTaskAwardPicLay;
    this.clockTaskItemView = clockTaskItemView;
    this.clockTaskLayoutBg = clockTaskLayoutBg;
    this.clockTaskLeftArrowIv = clockTaskLeftArrowIv;
    this.clockTaskLeftExitAnchor = clockTaskLeftExitAnchor;
    this.clockTaskLeftExitIv = clockTaskLeftExitIv;
    this.clockTaskListRv = clockTaskListRv;
    this.clockTaskRecGuideBarrier = clockTaskRecGuideBarrier;
    this.clockTaskTitleTv = clockTaskTitleTv;
    this.clockTaskTopLayout = clockTaskTopLayout;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated layout to root. With false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLeftLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLeftLayBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_left_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLeftLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLeftLayBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_left_lay, null, false, component);
  }

  /**
   * Binds an already inflated view using this layout's resource id, so the view must have been
   * inflated from that layout.
   */
  public static FlowLayoutHomePageClockTaskLeftLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowLayoutHomePageClockTaskLeftLayBinding)bind(component, view, R.layout.flow_layout_home_page_clock_task_left_lay);
  }
}
