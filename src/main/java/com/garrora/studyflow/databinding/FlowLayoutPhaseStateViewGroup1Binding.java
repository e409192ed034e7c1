/*
 * Declares the typed handle for the first phase-state layout, which exposes two Guideline fields
 * and one PhaseStateItemView. Its static inflate and bind overloads differ only in whether a
 * parent, an attach flag and a component are given. Missing components default to
 * DataBindingUtil.getDefaultComponent(), and all calls end in ViewDataBinding with the layout id
 * R.layout.flow_layout_phase_state_view_group1. The fields are fixed at construction.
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

public abstract class FlowLayoutPhaseStateViewGroup1Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineH052;

  @NonNull
  public final Guideline guideLineV060;

  @NonNull
  public final PhaseStateItemView phaseStateItemView1;

  /**
   * Parameters come in the order guideLineH052, guideLineV060, phaseStateItemView1, and a subclass
   * must cast its slots to match. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FlowLayoutPhaseStateViewGroup1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLineH052, Guideline guideLineV060,
      PhaseStateItemView phaseStateItemView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineH052 = guideLineH052;
    this.guideLineV060 = guideLineV060;
    this.phaseStateItemView1 = phaseStateItemView1;
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. Attaching happens only when attachToRoot is true and root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to one layout file. Using another layout's id would produce a
    // binding whose fields do not match.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup1Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group1, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup1Binding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, and its root must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params from a container are applied to the inflated root.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup1Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group1, null, false, component);
  }

  /**
   * The view must already be the root of this layout.
   */
  public static FlowLayoutPhaseStateViewGroup1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding returned for this layout id is of this type, and
    // otherwise throws ClassCastException.
    return (FlowLayoutPhaseStateViewGroup1Binding)bind(component, view, R.layout.flow_layout_phase_state_view_group1);
  }
}
