/*
 * Gives typed, non-null access to the fifteen id'd views of lp_plan_week_day_choose_v3_view, and
 * provides static inflate and bind entry points. The views include two lists, hour and minute text
 * views, an SVGA animation view, an anchor view and two ConstraintLayout groups. Each entry point
 * delegates to ViewDataBinding using this layout's id; overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The views reach the final fields only through the
 * protected constructor, which the library's subclass calls once.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Callers work with this abstract type; the instance itself is a subclass created by the data
 * binding library.
 */
public abstract class LpPlanWeekDayChooseV3ViewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View because only its position and size are used from this binding.
   */
  @NonNull
  public final View hourMinutePopAnchor;

  @NonNull
  public final TextView lpWeekDayDesTv1;

  @NonNull
  public final TextView lpWeekDayDesTv2;

  @NonNull
  public final TextView lpWeekDaySuggestTv;

  @NonNull
  public final ImageView lpWeekDaySwitchBg;

  @NonNull
  public final TextView lpWeekDayTipTv;

  /**
   * An SVGAImageView from the SVGA player library; this binding only exposes it and starts no
   * animation.
   */
  @NonNull
  public final SVGAImageView pointAnim;

  @NonNull
  public final RecyclerView rvWeekDayViewOne;

  @NonNull
  public final RecyclerView rvWeekDayViewTwo;

  @NonNull
  public final TextView tvHourSpilt;

  @NonNull
  public final TextView weekDayRemindTimeHourTv;

  @NonNull
  public final TextView weekDayRemindTimeMinuteTv;

  @NonNull
  public final RoundConstraintLayout weekDayRemindTimeTv;

  /**
   * A ConstraintLayout Group: changing its visibility also changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group weekDaySwitchGroup;

  @NonNull
  public final Group weekDayTimeRemindGroup;

  /**
   * Takes the views by position in alphabetical field order. Several neighbours share a type,
   * namely the two description TextViews, the two RecyclerViews and the two Groups, so reordering
   * parameters would still compile but bind the wrong views.
   */
  protected LpPlanWeekDayChooseV3ViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View hourMinutePopAnchor, TextView lpWeekDayDesTv1,
      TextView lpWeekDayDesTv2, TextView lpWeekDaySuggestTv, ImageView lpWeekDaySwitchBg,
      TextView lpWeekDayTipTv, SVGAImageView pointAnim, RecyclerView rvWeekDayViewOne,
      RecyclerView rvWeekDayViewTwo, TextView tvHourSpilt, TextView weekDayRemindTimeHourTv,
      TextView weekDayRemindTimeMinuteTv, RoundConstraintLayout weekDayRemindTimeTv,
      Group weekDaySwitchGroup, Group weekDayTimeRemindGroup) {
    // The subclass passes 0 for _localFieldCount, so the parent keeps no table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.hourMinutePopAnchor = hourMinutePopAnchor;
    this.lpWeekDayDesTv1 = lpWeekDayDesTv1;
    this.lpWeekDayDesTv2 = lpWeekDayDesTv2;
    this.lpWeekDaySuggestTv = lpWeekDaySuggestTv;
    this.lpWeekDaySwitchBg = lpWeekDaySwitchBg;
    this.lpWeekDayTipTv = lpWeekDayTipTv;
    this.pointAnim = pointAnim;
    this.rvWeekDayViewOne = rvWeekDayViewOne;
    this.rvWeekDayViewTwo = rvWeekDayViewTwo;
    this.tvHourSpilt = tvHourSpilt;
    this.weekDayRemindTimeHourTv = weekDayRemindTimeHourTv;
    this.weekDayRemindTimeMinuteTv = weekDayRemindTimeMinuteTv;
    this.weekDayRemindTimeTv = weekDayRemindTimeTv;
    this.weekDaySwitchGroup = weekDaySwitchGroup;
    this.weekDayTimeRemindGroup = weekDayTimeRemindGroup;
  }

  @NonNull
  public static LpPlanWeekDayChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a default set through DataBindingUtil applies to this
    // overload too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpPlanWeekDayChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<LpPlanWeekDayChooseV3ViewBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_choose_v3_view, root, attachToRoot, component);
  }

  @NonNull
  public static LpPlanWeekDayChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpPlanWeekDayChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the caller attaches the root and sets its layout params.
    return ViewDataBinding.<LpPlanWeekDayChooseV3ViewBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_choose_v3_view, null, false, component);
  }

  public static LpPlanWeekDayChooseV3ViewBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpPlanWeekDayChooseV3ViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view from lp_plan_week_day_choose_v3_view, because the library chooses the
    // binding class from that layout id.
    return (LpPlanWeekDayChooseV3ViewBinding)bind(component, view, R.layout.lp_plan_week_day_choose_v3_view);
  }
}
