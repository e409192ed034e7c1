package com.sylanix.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.lib.widget.StudyNextStageView;
import com.sylanix.lib.widget.TabScoreView;
import com.sylanix.quiz.R;

/**
 * Typed access to quiz_main_fragment_layout: the question pager, the star score tab and the
 * next-stage button.
 */
public abstract class QuizMainFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final StudyNextStageView btnNext;

  @NonNull
  public final TabScoreView tabStarGroup;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The argument order must match the Impl's slot casts: btnNext is 3, tabStarGroup is 2 and
   * viewpager is 1.
   */
  protected QuizMainFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StudyNextStageView btnNext, TabScoreView tabStarGroup,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.tabStarGroup = tabStarGroup;
    this.viewpager = viewpager;
  }

  @NonNull
  public static QuizMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static QuizMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root's layout params are taken from root even when attachToRoot is false.
    return ViewDataBinding.<QuizMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.quiz_main_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuizMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Suitable when a fragment returns the view and its container attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static QuizMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout params are ignored.
    return ViewDataBinding.<QuizMainFragmentLayoutBinding>inflateInternal(inflater, R.layout.quiz_main_fragment_layout, null, false, component);
  }

  public static QuizMainFragmentLayoutBinding bind(@NonNull View view) {
    // The view must be a root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static QuizMainFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // If the tag is missing or does not match, the mapper throws before this cast.
    return (QuizMainFragmentLayoutBinding)bind(component, view, R.layout.quiz_main_fragment_layout);
  }
}
