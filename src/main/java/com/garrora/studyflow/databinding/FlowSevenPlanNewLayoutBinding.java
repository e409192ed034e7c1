/*
 * Declares the typed view fields of the seven-plan layout and the static entry points that create
 * or attach a binding for it. Callers either inflate R.layout.flow_seven_plan_new_layout through
 * an inflate overload or wrap an already inflated view with bind. Every path ends in
 * ViewDataBinding, which builds the concrete binding whose constructor fills these fields. The
 * fields are final and set once, so they point to the same views for the binding's whole life.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;
import com.garrora.studyflow.seven.plan.view.CustomHorizontalScrollView;
import com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView;
import com.garrora.studyflow.seven.plan.view.SevenPlanHotItemView;

/**
 * Holds one public final reference per view id in the layout, each named after its id. When the
 * layout changes, these fields and the constructor's parameter order must stay in step with the
 * subclass that supplies the views.
 */
public abstract class FlowSevenPlanNewLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout consLay;

  public final ImageView flowActivityRightArrow;

  public final ImageView flowActivitySevenPlanBack;

  public final ImageView flowActivitySevenPlanImage;

  public final ImageView flowActivitySevenPlanImage2;

  public final TextView flowActivitySevenPlanImage2Text;

  public final TextView flowActivitySevenPlanRules;

  public final TextView flowActivitySevenPlanTitle;

  public final TextView flowActivitySevenPlanTitle2;

  public final TextView flowActivitySevenPlanTitle3;

  public final ConstraintLayout fullConstraintLayout;

  public final Guideline guideline;

  public final SevenPlanCommonItemView planItemFifth;

  public final SevenPlanCommonItemView planItemFirst;

  public final SevenPlanCommonItemView planItemForth;

  public final SevenPlanCommonItemView planItemSecond;

  public final SevenPlanHotItemView planItemSeventh;

  public final SevenPlanCommonItemView planItemSixth;

  public final SevenPlanHotItemView planItemThird;

  public final TextView sevenPlanRead;

  public final TextView sevenPlanReadCount;

  public final TextView sevenPlanSpeed;

  public final CustomHorizontalScrollView sevenScrollView;

  /**
   * Takes the views in the same order as the fields are declared. The subclass passes each one by
   * casting a slot of its mapped bindings array, so swapping two parameters of the same type would
   * bind the wrong view without any error.
   */
  protected FlowSevenPlanNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consLay, ImageView flowActivityRightArrow, ImageView flowActivitySevenPlanBack,
      ImageView flowActivitySevenPlanImage, ImageView flowActivitySevenPlanImage2,
      TextView flowActivitySevenPlanImage2Text, TextView flowActivitySevenPlanRules,
      TextView flowActivitySevenPlanTitle, TextView flowActivitySevenPlanTitle2,
      TextView flowActivitySevenPlanTitle3, ConstraintLayout fullConstraintLayout, Guideline guideline,
      SevenPlanCommonItemView planItemFifth, SevenPlanCommonItemView planItemFirst,
      SevenPlanCommonItemView planItemForth, SevenPlanCommonItemView planItemSecond,
      SevenPlanHotItemView planItemSeventh, SevenPlanCommonItemView planItemSixth,
      SevenPlanHotItemView planItemThird, TextView sevenPlanRead, TextView sevenPlanReadCount,
      TextView sevenPlanSpeed, CustomHorizontalScrollView sevenScrollView) {
    // _localFieldCount sizes the parent's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.consLay = consLay;
    this.flowActivityRightArrow = flowActivityRightArrow;
    this.flowActivitySevenPlanBack = flowActivitySevenPlanBack;
    this.flowActivitySevenPlanImage = flowActivitySevenPlanImage;
    this.flowActivitySevenPlanImage2 = flowActivitySevenPlanImage2;
    this.flowActivitySevenPlanImage2Text = flowActivitySevenPlanImage2Text;
    this.flowActivitySevenPlanRules = flowActivitySevenPlanRules;
    this.flowActivitySevenPlanTitle = flowActivitySevenPlanTitle;
    this.flowActivitySevenPlanTitle2 = flowActivitySevenPlanTitle2;
    this.flowActivitySevenPlanTitle3 = flowActivitySevenPlanTitle3;
    this.fullConstraintLayout = fullConstraintLayout;
    this.guideline = guideline;
    this.planItemFifth = planItemFifth;
    this.planItemFirst = planItemFirst;
    this.planItemForth = planItemForth;
    this.planItemSecond = planItemSecond;
    this.planItemSeventh = planItemSeventh;
    this.planItemSixth = planItemSixth;
    this.planItemThird = planItemThird;
    this.sevenPlanRead = sevenPlanRead;
    this.sevenPlanReadCount = sevenPlanReadCount;
    this.sevenPlanSpeed = sevenPlanSpeed;
    this.sevenScrollView = sevenScrollView;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil. The inflated view is added to
   * root only when attachToRoot is true.
   */
  public static FlowSevenPlanNewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowSevenPlanNewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and returns the binding made for it. A non-null
    // root supplies layout parameters for the new view even when the view is not attached.
    return ViewDataBinding.<FlowSevenPlanNewLayoutBinding>inflateInternal(inflater, R.layout.flow_seven_plan_new_layout, root, attachToRoot, component);
  }

  public static FlowSevenPlanNewLayoutBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowSevenPlanNewLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<FlowSevenPlanNewLayoutBinding>inflateInternal(inflater, R.layout.flow_seven_plan_new_layout, null, false, component);
  }

  public static FlowSevenPlanNewLayoutBinding bind(View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowSevenPlanNewLayoutBinding bind(View view, Object component) {
    // The layout id lets the parent build the binding for this specific layout. The cast holds
    // because that layout's binding extends this type.
    return (FlowSevenPlanNewLayoutBinding)bind(component, view, R.layout.flow_seven_plan_new_layout);
  }
}
