/*
 * Gives typed access to three views of R.layout.flow_fragment_phase_step_animation: the subclass
 * looks them up, casts them and passes them to the constructor, which stores them in final fields.
 * The inflate overloads and bind create instances through the data binding library with the
 * default component.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_fragment_phase_step_animation, set once in the constructor.
 */
public abstract class FlowFragmentPhaseStepAnimationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fContent;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView imgToto;

  @NonNull
  public final android.widget.TextView scoreTv;


  /**
   * Parameter order fContent, imgToto, scoreTv must match the order in which the subclass passes
   * its cast array slots.
   */
  protected FlowFragmentPhaseStepAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout fContent, com.opensource.svgaplayer.SVGAImageView imgToto, android.widget.TextView scoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fContent = fContent;
    this.imgToto = imgToto;
    this.scoreTv = scoreTv;
  }

  @NonNull
  public static FlowFragmentPhaseStepAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding the library builds for it,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<FlowFragmentPhaseStepAnimationBinding>inflateInternal(inflater, R.layout.flow_fragment_phase_step_animation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowFragmentPhaseStepAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowFragmentPhaseStepAnimationBinding bind(@NonNull View view) {
    return (FlowFragmentPhaseStepAnimationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_fragment_phase_step_animation);
  }
}
