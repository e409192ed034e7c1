/*
 * Gives callers a binding of flow_ai_tutor_progress_lay. It offers inflate with or without a
 * parent, and bind on an existing view, each with the default DataBindingComponent. The
 * constructor only forwards to ViewDataBinding, so the class publishes no view fields.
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
 * Typed handle to the views of R.layout.flow_ai_tutor_progress_lay, set once in the constructor.
 */
public abstract class FlowAiTutorProgressLayBinding extends ViewDataBinding {

  protected FlowAiTutorProgressLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowAiTutorProgressLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowAiTutorProgressLayBinding>inflateInternal(inflater, R.layout.flow_ai_tutor_progress_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowAiTutorProgressLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached, and the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static FlowAiTutorProgressLayBinding bind(@NonNull View view) {
    return (FlowAiTutorProgressLayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_ai_tutor_progress_lay);
  }
}
