/*
 * Holds typed references to a layout's root LinearLayout and to the bindings of its two included
 * halves. It also offers static factories that either inflate the layout resource or wrap an
 * already inflated view. Each short factory fills in DataBindingUtil's default binding component
 * and forwards to the overload that takes the component as Object. Those overloads pass this
 * layout's resource id to ViewDataBinding, which returns the concrete binding for that layout.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class FlowLayoutHomePageClockTaskLayV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clockTaskLay;

  /**
   * The left half's views are not fields of this class; they are reached through this nested
   * binding.
   */
  @NonNull
  public final FlowLayoutHomePageClockTaskLeftLayV2Binding clockTaskLeftLay;

  @NonNull
  public final FlowLayoutHomePageClockTaskRightLayV2Binding clockTaskRightLay;

  /**
   * Only subclasses construct this. The fields are final, so the views passed in stay fixed for
   * the binding's life. _localFieldCount sets how many observable slots ViewDataBinding reserves.
   */
  protected FlowLayoutHomePageClockTaskLayV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clockTaskLay,
      FlowLayoutHomePageClockTaskLeftLayV2Binding clockTaskLeftLay,
      FlowLayoutHomePageClockTaskRightLayV2Binding clockTaskRightLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockTaskLay = clockTaskLay;
    this.clockTaskLeftLay = clockTaskLeftLay;
    this.clockTaskRightLay = clockTaskRightLay;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated layout to root. With false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_lay_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskLayV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowLayoutHomePageClockTaskLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_lay_v2, null, false, component);
  }

  /**
   * Binds an already inflated view using this layout's resource id, so the view must have been
   * inflated from that layout.
   */
  public static FlowLayoutHomePageClockTaskLayV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FlowLayoutHomePageClockTaskLayV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowLayoutHomePageClockTaskLayV2Binding)bind(component, view, R.layout.flow_layout_home_page_clock_task_lay_v2);
  }
}
