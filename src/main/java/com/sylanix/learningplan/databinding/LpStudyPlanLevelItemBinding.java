/*
 * Holds typed references to the six views of lp_study_plan_level_item, including two
 * RoundTextViews and a LinearLayout around the name. The protected constructor assigns each view
 * once. Inflate overloads build a fresh tree from the layout, and bind overloads wrap an existing
 * root. Both defer to ViewDataBinding with this layout id, which links the caller to the concrete
 * binding instance.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundTextView;

public abstract class LpStudyPlanLevelItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView lpLevelItemAgeTv;

  @NonNull
  public final RoundTextView lpLevelItemDescTv;

  @NonNull
  public final LinearLayout lpLevelItemNameLay;

  @NonNull
  public final TextView lpLevelItemNameTv;

  @NonNull
  public final TextView lpLevelLansNumTv;

  @NonNull
  public final TextView lpLevelWordsNumTv;

  /**
   * A subclass must pass the views in this exact order. Three parameters share the TextView type
   * and two share RoundTextView, so a swap would compile but store the wrong view under a name.
   */
  protected LpStudyPlanLevelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView lpLevelItemAgeTv, RoundTextView lpLevelItemDescTv,
      LinearLayout lpLevelItemNameLay, TextView lpLevelItemNameTv, TextView lpLevelLansNumTv,
      TextView lpLevelWordsNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lpLevelItemAgeTv = lpLevelItemAgeTv;
    this.lpLevelItemDescTv = lpLevelItemDescTv;
    this.lpLevelItemNameLay = lpLevelItemNameLay;
    this.lpLevelItemNameTv = lpLevelItemNameTv;
    this.lpLevelLansNumTv = lpLevelLansNumTv;
    this.lpLevelWordsNumTv = lpLevelWordsNumTv;
  }

  /**
   * root supplies layout parameters for the item's root element, and the tree joins root only when
   * attachToRoot is true. The component is DataBindingUtil's default.
   */
  @NonNull
  public static LpStudyPlanLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding attached to its root, typed by
    // the explicit type argument.
    return ViewDataBinding.<LpStudyPlanLevelItemBinding>inflateInternal(inflater, R.layout.lp_study_plan_level_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes are dropped, so the caller must supply
   * layout parameters when adding the item.
   */
  @NonNull
  public static LpStudyPlanLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LpStudyPlanLevelItemBinding>inflateInternal(inflater, R.layout.lp_study_plan_level_item, null, false, component);
  }

  /**
   * Expects the root view of this layout. The layout id in the next overload decides which binding
   * DataBindingUtil returns, which is why the cast there holds.
   */
  public static LpStudyPlanLevelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanLevelItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LpStudyPlanLevelItemBinding)bind(component, view, R.layout.lp_study_plan_level_item);
  }
}
