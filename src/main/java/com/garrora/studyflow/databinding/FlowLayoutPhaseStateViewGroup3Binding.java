/*
 * Declares the typed handle for the third phase-state layout, which exposes nine Guideline fields
 * and three PhaseStateItemView fields as public final references. The static inflate and bind
 * methods come in pairs: the convenience form substitutes DataBindingUtil.getDefaultComponent()
 * and calls the form that takes a component. That form passes
 * R.layout.flow_layout_phase_state_view_group3 to ViewDataBinding and returns the result as this
 * type. A concrete subclass must supply all twelve views through the protected constructor in its
 * declared order.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;
import com.garrora.studyflow2.view.phase.PhaseStateItemView;

public abstract class FlowLayoutPhaseStateViewGroup3Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineH04;

  @NonNull
  public final Guideline guideLineH045;

  @NonNull
  public final Guideline guideLineH048;

  @NonNull
  public final Guideline guideLineH05;

  @NonNull
  public final Guideline guideLineH052;

  @NonNull
  public final Guideline guideLineV03;

  @NonNull
  public final Guideline guideLineV060;

  @NonNull
  public final Guideline guideLineV075;

  @NonNull
  public final Guideline guideLineV080;

  @NonNull
  public final PhaseStateItemView phaseStateItemView1;

  @NonNull
  public final PhaseStateItemView phaseStateItemView2;

  @NonNull
  public final PhaseStateItemView phaseStateItemView3;

  /**
   * Guidelines come first, with the H-named ones before the V-named ones and in ascending name
   * order within each group, followed by the three item views. A subclass casting mapped slots
   * must follow this order exactly. A missed position would hand a Guideline to the wrong field
   * with no error, because all nine share one type.
   */
  protected FlowLayoutPhaseStateViewGroup3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLineH04, Guideline guideLineH045, Guideline guideLineH048,
      Guideline guideLineH05, Guideline guideLineH052, Guideline guideLineV03, Guideline guideLineV060,
      Guideline guideLineV075, Guideline guideLineV080, PhaseStateItemView phaseStateItemView1,
      PhaseStateItemView phaseStateItemView2, PhaseStateItemView phaseStateItemView3) {
    // _localFieldCount is forwarded unchanged and sets how many observable fields ViewDataBinding
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineH04 = guideLineH04;
    this.guideLineH045 = guideLineH045;
    this.guideLineH048 = guideLineH048;
    this.guideLineH05 = guideLineH05;
    this.guideLineH052 = guideLineH052;
    this.guideLineV03 = guideLineV03;
    this.guideLineV060 = guideLineV060;
    this.guideLineV075 = guideLineV075;
    this.guideLineV080 = guideLineV080;
    this.phaseStateItemView1 = phaseStateItemView1;
    this.phaseStateItemView2 = phaseStateItemView2;
    this.phaseStateItemView3 = phaseStateItemView3;
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true and root is non-null, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which file is inflated and which binding type is looked up.
    // Changing it here without changing the fields would break the cast.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup3Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group3, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so getRoot() must be attached by the caller and receives no
    // container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false are what keep the single-argument overload's result detached.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup3Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group3, null, false, component);
  }

  public static FlowLayoutPhaseStateViewGroup3Binding bind(@NonNull View view) {
    // Expects the root view of an already inflated copy of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding returned for this layout id is of this type. Any other
    // result throws ClassCastException.
    return (FlowLayoutPhaseStateViewGroup3Binding)bind(component, view, R.layout.flow_layout_phase_state_view_group3);
  }
}
