/*
 * Gives typed access to the views of the layout flow_layout_home_page_clock_task_right_lay_v2,
 * with one final reference per view that has an id. Compared with the first clock task binding, it
 * adds a ViewPager2 and a ClockTaskActivityNameListView, and it swaps the view types behind
 * clockActivityLeftDayTv and clockActivityNameTv. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to their component
 * overload, and the runtime returns the concrete subclass that fills the fields.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;
import com.garrora.studyflow.view.taskprogress.ClockTaskActivityNameListView;

public abstract class FlowLayoutHomePageClockTaskRightLayV2Binding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass's mapped array. Adapters or pages are not set here and must
   * be supplied by the caller.
   */
  @NonNull
  public final ViewPager2 activityBgPager;

  @NonNull
  public final ClockTaskActivityNameListView activityNameListView;

  /**
   * A RoundTextView here, but a plain TextView under the same name in the first layout, so a
   * caller handling both layouts must not cast between them.
   */
  @NonNull
  public final RoundTextView clockActivityLeftDayTv;

  /**
   * A plain TextView here, while the first layout holds a RoundTextView under this name.
   */
  @NonNull
  public final TextView clockActivityNameTv;

  @NonNull
  public final View clockActivityRightExitAnchor;

  @NonNull
  public final ImageView clockActivityRightExitIv;

  @NonNull
  public final ImageView clockActivityRuleIcon;

  @NonNull
  public final RecyclerView clockTaskAwardListRv;

  @NonNull
  public final ImageFilterView clockTaskRightLayBg;

  /**
   * The layout root, filled from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout clockTaskRightRealLay;

  /**
   * This field and rightBgLay share the type RoundFrameLayout, so a swapped argument in the
   * constructor would compile yet point at the wrong view; the subclass passes slots 4 and 1
   * respectively.
   */
  @NonNull
  public final RoundFrameLayout recBgLay;

  @NonNull
  public final RoundFrameLayout rightBgLay;

  /**
   * Only the subclass calls this constructor. It stores the twelve views in argument order, and
   * _localFieldCount is 0 since the layout has no observable fields.
   */
  protected FlowLayoutHomePageClockTaskRightLayV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 activityBgPager,
      ClockTaskActivityNameListView activityNameListView, RoundTextView clockActivityLeftDayTv,
      TextView clockActivityNameTv, View clockActivityRightExitAnchor,
      ImageView clockActivityRightExitIv, ImageView clockActivityRuleIcon,
      RecyclerView clockTaskAwardListRv, ImageFilterView clockTaskRightLayBg,
      ConstraintLayout clockTaskRightRealLay, RoundFrameLayout recBgLay,
      RoundFrameLayout rightBgLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBgPager = activityBgPager;
    this.activityNameListView = activityNameListView;
    this.clockActivityLeftDayTv = clockActivityLeftDayTv;
    this.clockActivityNameTv = clockActivityNameTv;
    this.clockActivityRightExitAnchor = clockActivityRightExitAnchor;
    this.clockActivityRightExitIv = clockActivityRightExitIv;
    this.clockActivityRuleIcon = clockActivityRuleIcon;
    this.clockTaskAwardListRv = clockTaskAwardListRv;
    this.clockTaskRightLayBg = clockTaskRightLayBg;
    this.clockTaskRightRealLay = clockTaskRightRealLay;
    this.recBgLay = recBgLay;
    this.rightBgLay = rightBgLay;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskRightLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here must match the one in bind below, or a view inflated by one path would
    // not be recognized by the other.
    return ViewDataBinding.<FlowLayoutHomePageClockTaskRightLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_right_lay_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutHomePageClockTaskRightLayV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it to one.
    return ViewDataBinding.<FlowLayoutHomePageClockTaskRightLayV2Binding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_right_lay_v2, null, false, component);
  }

  public static FlowLayoutHomePageClockTaskRightLayV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime finds the binding for this layout id on the view, and the result is cast to the
    // V2 type.
    return (FlowLayoutHomePageClockTaskRightLayV2Binding)bind(component, view, R.layout.flow_layout_home_page_clock_task_right_lay_v2);
  }
}
