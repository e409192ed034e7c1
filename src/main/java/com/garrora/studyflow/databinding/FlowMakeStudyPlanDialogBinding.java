/*
 * Gives typed access to the flow_make_study_plan_dialog layout, whose exit image and start text
 * views are held in public final fields. The concrete subclass passes those views to the
 * constructor after finding them by id. The static inflate and bind methods go through the base
 * class helpers with the default DataBindingComponent. Callers then reach the two views directly
 * through the fields.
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
 * Typed handle to the views of R.layout.flow_make_study_plan_dialog, set once in the constructor.
 */
public abstract class FlowMakeStudyPlanDialogBinding extends ViewDataBinding {
  /**
   * Bound to the view with id make_study_plan_exit_iv, found at slot 1 in the subclass.
   */
  @NonNull
  public final android.widget.ImageView makeStudyPlanExitIv;

  /**
   * Bound to the view with id make_study_plan_start_tv, found at slot 2 in the subclass.
   */
  @NonNull
  public final android.widget.TextView makeStudyPlanStartTv;


  /**
   * Stores both views once; the fields are final, so they keep pointing at the views of this one
   * inflated tree.
   */
  protected FlowMakeStudyPlanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView makeStudyPlanExitIv, android.widget.TextView makeStudyPlanStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.makeStudyPlanExitIv = makeStudyPlanExitIv;
    this.makeStudyPlanStartTv = makeStudyPlanStartTv;
  }

  @NonNull
  public static FlowMakeStudyPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root no parent layout params are applied; attachToRoot true also adds the tree
    // to root.
    return ViewDataBinding.<FlowMakeStudyPlanDialogBinding>inflateInternal(inflater, R.layout.flow_make_study_plan_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowMakeStudyPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, as when a dialog supplies its own container.
    return inflate(inflater, null, false);
  }

  public static FlowMakeStudyPlanDialogBinding bind(@NonNull View view) {
    // Casts the base result to this layout's binding type.
    return (FlowMakeStudyPlanDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_make_study_plan_dialog);
  }
}
