/*
 * Exposes fourteen typed view references from one layout resource. They include two separate
 * TaskItemViewV2 views, two ConstraintLayout Group helpers, a RecyclerView, a Barrier and two
 * FrameLayouts. Static inflate overloads create the layout from its resource, and bind overloads
 * wrap an existing view. The short forms supply DataBindingUtil's default component and delegate
 * to the deprecated forms that take it as Object. Those forms pass this layout's resource id to
 * ViewDataBinding, which returns the concrete binding.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.garrora.studyflow.R;
import com.garrora.studyflow.view.taskprogress.TaskItemViewV2;

public abstract class FlowLayoutHomePageClockTaskLeftLayV2Binding extends ViewDataBinding {
  /**
   * One of two distinct TaskItemViewV2 instances; the other is planTaskItemView. The two share a
   * type, so a swapped reference still compiles.
   */
  @NonNull
  public final TaskItemViewV2 clockTaskItemView;

  @NonNull
  public final RoundFrameLayout clockTaskLayoutBg;

  @NonNull
  public final View clockTaskLeftExitAnchor;

  @NonNull
  public final ImageView clockTaskLeftExitIv;

  @NonNull
  public final RecyclerView clockTaskListRv;

  /**
   * A Barrier draws nothing. It only gives ConstraintLayout an edge derived from the views it
   * references.
   */
  @NonNull
  public final Barrier clockTaskRecGuideBarrier;

  @NonNull
  public final FrameLayout dailyTaskLay;

  /**
   * A Group applies its visibility to every view it references when the layout updates. Setting a
   * member's visibility directly can therefore be overridden; change the Group instead.
   */
  @NonNull
  public final Group goMakePlanGroup;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View goMakePlanPicView;

  @NonNull
  public final TextView goMakePlanTv;

  /**
   * Same rule as goMakePlanGroup: visibility of its member views should be driven through this
   * Group.
   */
  @NonNull
  public final Group planTaskGroup;

  @NonNull
  public final TaskItemViewV2 planTaskItemView;

  @NonNull
  public final FrameLayout planTaskLay;

  @NonNull
  public final ImageView planTaskTagView;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order. The subclass picks
   * each one from its own slot in the bindings array, so a new view must be added in both places
   * consistently.
   */
  protected FlowLayoutHomePageClockTaskLeftLayV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TaskItemViewV2 clockTaskItemView,
      RoundFrameLayout clockTaskLayoutBg, View clockTaskLeftExitAnchor,
      ImageView clockTaskLeftExitIv, RecyclerView clockTaskListRv, Barrier clockTaskRecGuideBarrier,
      FrameLayout dailyTaskLay, Group goMakePlanGroup, View goMakePlanPicView, TextView goMakePlanTv,
      Group planTaskGroup, TaskItemViewV2 planTaskItemView, FrameLayout planTaskLay,
      ImageView planTaskTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockTaskItemView = clockTaskItemView;
    this.clockTaskLayoutBg = clockTaskLayoutBg;
    this.clockTaskLeftExitAnchor = clockTaskLeftExitAnchor;
    this.clockTaskLeftExitIv = clockTaskLeftExitIv;
    this.clockTaskListRv = clockTaskListRv;
    this.clockTaskRecGuideBarrier = clockTaskRecGuideBarrier;
    this.dailyTaskLay = dailyTaskLay;
    this.goMakePlanGroup = goMakePlanGroup;
    this.goMakePlanPicView = goMakePlanPicView;
    this.goMakePlanTv = goMakePlanTv;
    this.planTaskGroup = planTaskGroup;
    this.planTaskItemView = planTaskItemView;
    this.planTaskLay = planTaskLay;
    this.planTaskTagView = planTaskTagView;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated layout to root. With false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLeftLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_left_lay_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLeftLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_left_lay_v2, null, false, component);
  }

  /**
   * Binds an already inflated view using this layout's resource id, so the view must have been
   * inflated from that layout.
   */
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FlowLayoutHomePageClockTaskLeftLayV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowLayoutHomePageClockTaskLeftLayV2Binding)bind(component, view, R.layout.flow_layout_home_page_clock_task_left_lay_v2);
  }
}
