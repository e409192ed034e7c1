/*
 * Gives typed, final access to the three views of the rules layout that have ids, and the static
 * ways to obtain it. inflate creates the views and returns the matching binding, while bind wraps
 * a view that was already inflated from this layout. Both go through the default binding component
 * from DataBindingUtil, so a component set there applies to every binding made here.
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
 * Typed handle to the views of R.layout.flow_plan_rules_layout, set once in the constructor.
 */
public abstract class FlowPlanRulesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View rulesBack;

  @NonNull
  public final android.widget.TextView rulesContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rulesRoot;


  /**
   * Called by the implementation class with the views it found by id; each one is stored once, and
   * the final fields never point at another view afterwards.
   */
  protected FlowPlanRulesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View rulesBack, android.widget.TextView rulesContent, androidx.constraintlayout.widget.ConstraintLayout rulesRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rulesBack = rulesBack;
    this.rulesContent = rulesContent;
    this.rulesRoot = rulesRoot;
  }

  @NonNull
  public static FlowPlanRulesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowPlanRulesLayoutBinding>inflateInternal(inflater, R.layout.flow_plan_rules_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowPlanRulesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an existing view instead of creating new ones; the cast assumes the view was inflated
   * from flow_plan_rules_layout.
   */
  public static FlowPlanRulesLayoutBinding bind(@NonNull View view) {
    return (FlowPlanRulesLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_plan_rules_layout);
  }
}
