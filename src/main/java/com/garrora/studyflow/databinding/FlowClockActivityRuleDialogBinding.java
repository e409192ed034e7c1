/*
 * Declares the rule dialog's typed view fields, plus static factories that either inflate
 * flow_clock_activity_rule_dialog or attach to a view already inflated from it; the concrete
 * binding fills the fields through the protected constructor.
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
 * Typed handle to the views of R.layout.flow_clock_activity_rule_dialog, set once in the constructor.
 */
public abstract class FlowClockActivityRuleDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView clockActivityRuleDialogExitIv;

  @NonNull
  public final android.widget.ImageView ruleImageView;


  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected FlowClockActivityRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView clockActivityRuleDialogExitIv, android.widget.ImageView ruleImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActivityRuleDialogExitIv = clockActivityRuleDialogExitIv;
    this.ruleImageView = ruleImageView;
  }

  @NonNull
  public static FlowClockActivityRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowClockActivityRuleDialogBinding>inflateInternal(inflater, R.layout.flow_clock_activity_rule_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowClockActivityRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached tree, which the caller must place in
    // a dialog or window.
    return inflate(inflater, null, false);
  }

  public static FlowClockActivityRuleDialogBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout with data binding.
    return (FlowClockActivityRuleDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_clock_activity_rule_dialog);
  }
}
