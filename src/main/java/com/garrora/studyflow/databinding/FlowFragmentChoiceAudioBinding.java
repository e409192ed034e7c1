/*
 * Wraps R.layout.flow_fragment_choice_audio, which exposes no views beyond the root held by
 * ViewDataBinding. inflate creates a new tree with the library's default component, and bind wraps
 * an existing one; both return the subclass instance the library builds.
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
 * Typed handle to the views of R.layout.flow_fragment_choice_audio, set once in the constructor.
 */
public abstract class FlowFragmentChoiceAudioBinding extends ViewDataBinding {

  /**
   * With no view fields, only the component, root and observable-field count reach the base class.
   */
  protected FlowFragmentChoiceAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowFragmentChoiceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowFragmentChoiceAudioBinding>inflateInternal(inflater, R.layout.flow_fragment_choice_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowFragmentChoiceAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowFragmentChoiceAudioBinding bind(@NonNull View view) {
    // Assumes view was inflated from flow_fragment_choice_audio.
    return (FlowFragmentChoiceAudioBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_fragment_choice_audio);
  }
}
