/*
 * Exposes no view fields, only the root, for the answer-result layout; the inflate overloads and
 * bind all resolve through the binding layer with the layout id flow_ac_answer_result.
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
 * Typed handle to the views of R.layout.flow_ac_answer_result, set once in the constructor.
 */
public abstract class FlowAcAnswerResultBinding extends ViewDataBinding {

  protected FlowAcAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowAcAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No overload takes a component; inflate and bind both use
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FlowAcAnswerResultBinding>inflateInternal(inflater, R.layout.flow_ac_answer_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowAcAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no layout params; the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  public static FlowAcAnswerResultBinding bind(@NonNull View view) {
    return (FlowAcAnswerResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_ac_answer_result);
  }
}
