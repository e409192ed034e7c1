/*
 * Holds typed references to the three views of lp_study_plan_level_choose_view, a ViewPager2 and
 * two ImageViews. The protected constructor fills them once, and callers read them directly. The
 * inflate overloads create the tree from that layout, and the bind overloads wrap an already
 * inflated root; both delegate to ViewDataBinding with this layout id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.learningplan.R;

public abstract class LpStudyPlanLevelChooseViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 levelPagerView;

  @NonNull
  public final ImageView lpLevelLastIcon;

  @NonNull
  public final ImageView lpLevelNextIcon;

  /**
   * Views are stored positionally in parameter order. The two icons share the ImageView type, so a
   * subclass that swaps them would still compile but store each icon under the other's name.
   */
  protected LpStudyPlanLevelChooseViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 levelPagerView, ImageView lpLevelLastIcon,
      ImageView lpLevelNextIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelPagerView = levelPagerView;
    this.lpLevelLastIcon = lpLevelLastIcon;
    this.lpLevelNextIcon = lpLevelNextIcon;
  }

  /**
   * Uses DataBindingUtil's default component. root gives layout parameters and receives the tree
   * only if attachToRoot is true.
   */
  @NonNull
  public static LpStudyPlanLevelChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanLevelChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LpStudyPlanLevelChooseViewBinding>inflateInternal(inflater, R.layout.lp_study_plan_level_choose_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes from the XML are dropped and
   * the caller must set layout parameters.
   */
  @NonNull
  public static LpStudyPlanLevelChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanLevelChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LpStudyPlanLevelChooseViewBinding>inflateInternal(inflater, R.layout.lp_study_plan_level_choose_view, null, false, component);
  }

  /**
   * The view must be the root of lp_study_plan_level_choose_view. The cast in the overload below
   * relies on that layout id to get this binding type.
   */
  public static LpStudyPlanLevelChooseViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanLevelChooseViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LpStudyPlanLevelChooseViewBinding)bind(component, view, R.layout.lp_study_plan_level_choose_view);
  }
}
