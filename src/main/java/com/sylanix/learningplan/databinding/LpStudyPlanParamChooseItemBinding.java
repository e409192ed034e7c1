/*
 * Holds typed references to the two views of lp_study_plan_param_choose_item, an ImageView and a
 * RoundTextView, set once by the protected constructor. Inflate overloads create the tree from the
 * layout, and bind overloads wrap an existing root. All of them delegate to ViewDataBinding with
 * this layout id, which returns the concrete instance cast to this type.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundTextView;

public abstract class LpStudyPlanParamChooseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudyPlanRecommend;

  @NonNull
  public final RoundTextView rtvStudyPlanChooseName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable slots to
   * track. The two views are stored exactly as given.
   */
  protected LpStudyPlanParamChooseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStudyPlanRecommend, RoundTextView rtvStudyPlanChooseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudyPlanRecommend = ivStudyPlanRecommend;
    this.rtvStudyPlanChooseName = rtvStudyPlanChooseName;
  }

  /**
   * root supplies layout parameters, and the item joins root only when attachToRoot is true. The
   * component is DataBindingUtil's default.
   */
  @NonNull
  public static LpStudyPlanParamChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanParamChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding, typed by the explicit
    // type argument. component may be null.
    return ViewDataBinding.<LpStudyPlanParamChooseItemBinding>inflateInternal(inflater, R.layout.lp_study_plan_param_choose_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so layout_ attributes on the root element are dropped and the caller must
   * supply layout parameters.
   */
  @NonNull
  public static LpStudyPlanParamChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanParamChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LpStudyPlanParamChooseItemBinding>inflateInternal(inflater, R.layout.lp_study_plan_param_choose_item, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the layout id below decides which binding
   * DataBindingUtil returns.
   */
  public static LpStudyPlanParamChooseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed on unchanged. The cast holds as long as the view came from
   * lp_study_plan_param_choose_item.
   */
  @Deprecated
  public static LpStudyPlanParamChooseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LpStudyPlanParamChooseItemBinding)bind(component, view, R.layout.lp_study_plan_param_choose_item);
  }
}
