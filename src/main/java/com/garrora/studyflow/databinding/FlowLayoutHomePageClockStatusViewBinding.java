/*
 * Holds the seven id-bearing views of the home page clock status layout as final fields, among
 * them text views for the task name, coin count, profile and progress, plus a circular progress
 * view. Instances come from the two inflate overloads or from bind, all using the default binding
 * component. Callers then read and set the views directly through the fields.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_layout_home_page_clock_status_view, set once in the constructor.
 */
public abstract class FlowLayoutHomePageClockStatusViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clockStatusTaskNameTv;

  @NonNull
  public final android.widget.ImageView flowClockStatusBg;

  @NonNull
  public final android.widget.FrameLayout flowClockStatusCoinLay;

  @NonNull
  public final android.widget.TextView flowClockStatusCoinNumTv;

  @NonNull
  public final android.widget.TextView flowClockStatusProfileTxt;

  @NonNull
  public final android.widget.TextView flowClockStatusProgressTxt;

  /**
   * Its cast happens in the subclass constructor, so a layout whose view under this id is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final com.garrora.studyflow.view.taskprogress.CommonCircleProgressView flowClockStatusProgressView;


  /**
   * Stores each argument as given; callers must pass the views in this parameter order, which the
   * subclass takes from array slots 1 to 7.
   */
  protected FlowLayoutHomePageClockStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clockStatusTaskNameTv, android.widget.ImageView flowClockStatusBg, android.widget.FrameLayout flowClockStatusCoinLay, android.widget.TextView flowClockStatusCoinNumTv, android.widget.TextView flowClockStatusProfileTxt, android.widget.TextView flowClockStatusProgressTxt, com.garrora.studyflow.view.taskprogress.CommonCircleProgressView flowClockStatusProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockStatusTaskNameTv = clockStatusTaskNameTv;
    this.flowClockStatusBg = flowClockStatusBg;
    this.flowClockStatusCoinLay = flowClockStatusCoinLay;
    this.flowClockStatusCoinNumTv = flowClockStatusCoinNumTv;
    this.flowClockStatusProfileTxt = flowClockStatusProfileTxt;
    this.flowClockStatusProgressTxt = flowClockStatusProgressTxt;
    this.flowClockStatusProgressView = flowClockStatusProgressView;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params for the returned root view.
   */
  @NonNull
  public static FlowLayoutHomePageClockStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowLayoutHomePageClockStatusViewBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_status_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLayoutHomePageClockStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowLayoutHomePageClockStatusViewBinding bind(@NonNull View view) {
    return (FlowLayoutHomePageClockStatusViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_layout_home_page_clock_status_view);
  }
}
