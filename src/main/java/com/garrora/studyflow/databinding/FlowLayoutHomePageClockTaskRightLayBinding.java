/*
 * Gives typed access to the views of the layout flow_layout_home_page_clock_task_right_lay, with
 * one final reference per view that has an id. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that has already been
 * inflated. In both cases the data binding runtime returns the concrete subclass, which fills
 * these fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their component overload, so every path ends in
 * inflateInternal or the three-argument bind.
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

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;

public abstract class FlowLayoutHomePageClockTaskRightLayBinding extends ViewDataBinding {
  /**
   * Declared as a plain TextView here, while the V2 layout holds a RoundTextView under the same
   * name, so code shared by both bindings cannot assume one type.
   */
  @NonNull
  public final TextView clockActivityLeftDayTv;

  @NonNull
  public final RoundTextView clockActivityNameTv;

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
   * The layout root: the subclass fills it from slot 0 of its mapped view array, so it is the same
   * view the binding wraps as its root.
   */
  @NonNull
  public final ConstraintLayout clockTaskRightRealLay;

  @NonNull
  public final RoundFrameLayout clockTaskRightRoundCover;

  @NonNull
  public final RoundFrameLayout clockTaskRightRoundShadow;

  /**
   * Only the subclass calls this constructor. It stores each view as given and passes
   * _localFieldCount up for observable fields; the subclass passes 0.
   */
  protected FlowLayoutHomePageClockTaskRightLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clockActivityLeftDayTv, RoundTextView clockActivityNameTv,
      View clockActivityRightExitAnchor, ImageView clockActivityRightExitIv,
      ImageView clockActivityRuleIcon, RecyclerView clockTaskAwardListRv,
      ImageFilterView clockTaskRightLayBg, ConstraintLayout clockTaskRightRealLay,
      RoundFrameLayout clockTaskRightRoundCover, RoundFrameLayout clockTaskRightRoundShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActivityLeftDayTv = clockActivityLeftDayTv;
    this.clockActivityNameTv = clockActivityNameTv;
    this.clockActivityRightExitAnchor = clockActivityRightExitAnchor;
    this.clockActivityRightExitIv = clockActivityRightExitIv;
    this.clockActivityRuleIcon = clockActivityRuleIcon;
    this.clockTaskAwardListRv = clockTaskAwardListRv;
    this.clockTaskRightLayBg = clockTaskRightLayBg;
    this.clockTaskRightRealLay = clockTaskRightRealLay;
    this.clockTaskRightRoundCover = clockTaskRightRoundCover;
    this.clockTaskRightRoundShadow = clockTaskRightRoundShadow;
  }

  /**
   * Follows LayoutInflater rules. With attachToRoot true the new tree is added to root; with
   * false, root only supplies layout params. Either way the binding of the new tree is returned.
   */
  @NonNull
  public static FlowLayoutHomePageClockTaskRightLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match this class, and bind below uses the same id; inflateInternal
    // inflates that resource and returns its binding typed by the type argument.
    return ViewDataBinding.<FlowLayoutHomePageClockTaskRightLayBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_right_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutHomePageClockTaskRightLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new root gets no layout params from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<FlowLayoutHomePageClockTaskRightLayBinding>inflateInternal(inflater, R.layout.flow_layout_home_page_clock_task_right_lay, null, false, component);
  }

  public static FlowLayoutHomePageClockTaskRightLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowLayoutHomePageClockTaskRightLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime looks up the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (FlowLayoutHomePageClockTaskRightLayBinding)bind(component, view, R.layout.flow_layout_home_page_clock_task_right_lay);
  }
}
