/*
 * Declares the typed handle for the task progress layout, which has thirteen public final view
 * fields, along with static factories that inflate or bind that layout. Each overload that takes
 * no component supplies DataBindingUtil.getDefaultComponent() and forwards to a sibling. Every
 * path ends in ViewDataBinding, which resolves the binding for
 * R.layout.flow_layout_home_page_task_progress and returns it as this type. The fields are
 * assigned once in the constructor and cannot be reassigned, so the same view objects serve for
 * the binding's whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;
import com.garrora.studyflow.view.taskprogress.CircleProgressView;

public abstract class FlowLayoutHomePageTaskProgressBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final View homePageTaskBgMask;

  @NonNull
  public final ConstraintLayout homePageTaskLay;

  @NonNull
  public final View homePageTaskLayBottomGuide;

  @NonNull
  public final ImageView homePageTaskLayExpandIcon;

  @NonNull
  public final TextView progressCurrentTv;

  @NonNull
  public final TextView progressTotalTv;

  @NonNull
  public final LinearLayout progressTvLay;

  @NonNull
  public final ImageView taskCompletedIcon;

  @NonNull
  public final RecyclerView taskContentRv;

  @NonNull
  public final TextView taskProgressDescribeTv;

  @NonNull
  public final LinearLayout todayTaskFinishLay;

  /**
   * Views arrive in alphabetical field order, so a subclass must cast each mapped slot in exactly
   * this order. _localFieldCount is passed unchanged to ViewDataBinding as the number of
   * observable fields the subclass tracks.
   */
  protected FlowLayoutHomePageTaskProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchorView, CircleProgressView circleProgressView,
      View homePageTaskBgMask, ConstraintLayout homePageTaskLay, View homePageTaskLayBottomGuide,
      ImageView homePageTaskLayExpandIcon, TextView progressCurrentTv, TextView progressTotalTv,
      LinearLayout progressTvLay, ImageView taskCompletedIcon, RecyclerView taskContentRv,
      TextView taskProgressDescribeTv, LinearLayout todayTaskFinishLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.circleProgressView = circleProgressView;
    this.homePageTaskBgMask = homePageTaskBgMask;
    this.homePageTaskLay = homePageTaskLay;
    this.homePageTaskLayBottomGuide = homePageTaskLayBottomGuide;
    this.homePageTaskLayExpandIcon = homePageTaskLayExpandIcon;
    this.progressCurrentTv = progressCurrentTv;
    this.progressTotalTv = progressTotalTv;
    this.progressTvLay = progressTvLay;
    this.taskCompletedIcon = taskCompletedIcon;
    this.taskContentRv = taskContentRv;
    this.taskProgressDescribeTv = taskProgressDescribeTv;
    this.todayTaskFinishLay = todayTaskFinishLay;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated root is added to root. When
   * root is null, no parent layout params are applied to it.
   */
  @NonNull
  public static FlowLayoutHomePageTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here decides which layout file is inflated, so it must match the views
    // this class declares. The component may be null according to its annotation.
    return ViewDataBinding.<FlowLayoutHomePageTaskProgressBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_progress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FlowLayoutHomePageTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what the single-argument overload relies on to leave the
    // result detached.
    return ViewDataBinding.<FlowLayoutHomePageTaskProgressBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_task_progress, null, false, component);
  }

  /**
   * Expects the root of a view already inflated from this layout, and wraps it with the default
   * component.
   */
  public static FlowLayoutHomePageTaskProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FlowLayoutHomePageTaskProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding returned for this layout id is of this type.
    // Otherwise a ClassCastException is thrown.
    return (FlowLayoutHomePageTaskProgressBinding)bind(component, view, R.layout.flow_layout_home_page_task_progress);
  }
}
