/*
 * Gives typed access to the four views of the lp_plan_week_day_rec_v3_item layout and offers
 * static ways to create it through the AndroidX data binding library. inflate and bind overloads
 * without a component argument forward the default component from DataBindingUtil to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. A concrete subclass finds the views and passes them
 * to the protected constructor, which keeps them in final fields.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public abstract class LpPlanWeekDayRecV3ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudyPlanSelect;

  @NonNull
  public final TextView lpgWeekDayItemCnTv;

  @NonNull
  public final TextView lpgWeekDayItemEnTv;

  /**
   * Typed as ConstraintLayout, so callers can use ConstraintLayout-specific API on it directly
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout lpgWeekDayItemRcl;

  /**
   * The views must arrive in this parameter order. The subclass maps them from slots 4, 3, 2 and 1
   * in that order.
   */
  protected LpPlanWeekDayRecV3ItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStudyPlanSelect, TextView lpgWeekDayItemCnTv,
      TextView lpgWeekDayItemEnTv, ConstraintLayout lpgWeekDayItemRcl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudyPlanSelect = ivStudyPlanSelect;
    this.lpgWeekDayItemCnTv = lpgWeekDayItemCnTv;
    this.lpgWeekDayItemEnTv = lpgWeekDayItemEnTv;
    this.lpgWeekDayItemRcl = lpgWeekDayItemRcl;
  }

  @NonNull
  public static LpPlanWeekDayRecV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the default component so that inflation goes through the same path as the explicit
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpPlanWeekDayRecV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. Otherwise parent only
    // supplies layout params.
    return ViewDataBinding.<LpPlanWeekDayRecV3ItemBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_rec_v3_item, parent, attachToParent, component);
  }

  @NonNull
  public static LpPlanWeekDayRecV3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LpPlanWeekDayRecV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes are not applied, which matters if the
    // item is later added to a RecyclerView or another container.
    return ViewDataBinding.<LpPlanWeekDayRecV3ItemBinding>inflateInternal(inflater, R.layout.lp_plan_week_day_rec_v3_item, null, false, component);
  }

  public static LpPlanWeekDayRecV3ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpPlanWeekDayRecV3ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this type. The given view must be the root of this
    // layout.
    return (LpPlanWeekDayRecV3ItemBinding)bind(component, view, R.layout.lp_plan_week_day_rec_v3_item);
  }
}
