/*
 * Abstract data-binding class for the study_next_stage_view layout. It exposes the two
 * SVGAImageView animations as final fields. The static factories inflate a new layout or bind an
 * existing one, passing the layout id to ViewDataBinding, which returns the concrete subclass.
 * That subclass maps the two views and hands them to the constructor to store.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.sylanix.lib.uikit.R;

/**
 * Binding for the study_next_stage_view layout. The "next stage" animation and its guide animation.
 */
public abstract class StudyNextStageViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; NonNull because both views have ids in the layout.
   */
  @NonNull
  public final SVGAImageView nextTaskSvga;

  @NonNull
  public final SVGAImageView svgaNextGuide;

  /**
   * _localFieldCount counts observed fields; the implementation passes 0.
   */
  protected StudyNextStageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView nextTaskSvga,
      SVGAImageView svgaNextGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextTaskSvga = nextTaskSvga;
    this.svgaNextGuide = svgaNextGuide;
  }

  @NonNull
  public static StudyNextStageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, null unless the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyNextStageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<StudyNextStageViewBinding>inflateInternal(inflater, R.layout.study_next_stage_view, root, attachToRoot, component);
  }

  @NonNull
  public static StudyNextStageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyNextStageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root view are not applied.
    return ViewDataBinding.<StudyNextStageViewBinding>inflateInternal(inflater, R.layout.study_next_stage_view, null, false, component);
  }

  @NonNull
  public static StudyNextStageViewBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated study_next_stage_view layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyNextStageViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyNextStageViewBinding)bind(component, view, R.layout.study_next_stage_view);
  }
}
