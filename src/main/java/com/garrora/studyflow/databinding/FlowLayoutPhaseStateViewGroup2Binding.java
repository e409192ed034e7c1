/*
 * Declares the typed handle for the second phase-state layout, which exposes four Guideline fields
 * and two PhaseStateItemView fields. Static inflate and bind overloads either take a component or
 * substitute DataBindingUtil.getDefaultComponent(). Each one forwards to ViewDataBinding with
 * R.layout.flow_layout_phase_state_view_group2. The concrete subclass supplies the views through
 * the protected constructor, and they stay fixed after that.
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

public abstract class FlowLayoutPhaseStateViewGroup2Binding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineH045;

  @NonNull
  public final Guideline guideLineH052;

  @NonNull
  public final Guideline guideLineV03;

  @NonNull
  public final Guideline guideLineV060;

  @NonNull
  public final PhaseStateItemView phaseStateItemView1;

  @NonNull
  public final PhaseStateItemView phaseStateItemView2;

  /**
   * The order is guideLineH045, guideLineH052, guideLineV03, guideLineV060, then the two item
   * views. A subclass must pass its mapped slots in exactly this order, whatever order the layout
   * lists them in.
   */
  protected FlowLayoutPhaseStateViewGroup2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLineH045, Guideline guideLineH052, Guideline guideLineV03,
      Guideline guideLineV060, PhaseStateItemView phaseStateItemView1,
      PhaseStateItemView phaseStateItemView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineH045 = guideLineH045;
    this.guideLineH052 = guideLineH052;
    this.guideLineV03 = guideLineV03;
    this.guideLineV060 = guideLineV060;
    this.phaseStateItemView1 = phaseStateItemView1;
    this.phaseStateItemView2 = phaseStateItemView2;
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. If attachToRoot is true and root is non-null, the
    // inflated root is added as a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here must match the six views declared above. A mismatched id would
    // yield a binding of another type.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup2Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group2, root, attachToRoot, component);
  }

  @NonNull
  public static FlowLayoutPhaseStateViewGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false keep the result detached and free of parent layout params.
    return ViewDataBinding.<FlowLayoutPhaseStateViewGroup2Binding>inflateInternal(inflater, R.layout.flow_layout_phase_state_view_group2, null, false, component);
  }

  public static FlowLayoutPhaseStateViewGroup2Binding bind(@NonNull View view) {
    // Binds an existing root inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FlowLayoutPhaseStateViewGroup2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding found for this layout id is this type, and throws
    // ClassCastException otherwise.
    return (FlowLayoutPhaseStateViewGroup2Binding)bind(component, view, R.layout.flow_layout_phase_state_view_group2);
  }
}
