/*
 * Gives a typed binding for the flow_listen_and_choice_sentence layout, made by inflating it or by
 * wrapping an already inflated root. Each path goes to ViewDataBinding with
 * DataBindingUtil.getDefaultComponent(), so every binding of this layout shares one default
 * component.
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
 * Typed handle to the views of R.layout.flow_listen_and_choice_sentence, set once in the constructor.
 */
public abstract class FlowListenAndChoiceSentenceBinding extends ViewDataBinding {

  /**
   * With no views kept by id, only the root and observed-field count are passed up.
   */
  protected FlowListenAndChoiceSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the tree to root; false only uses root for layout params.
   */
  @NonNull
  public static FlowListenAndChoiceSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowListenAndChoiceSentenceBinding>inflateInternal(inflater, R.layout.flow_listen_and_choice_sentence, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowListenAndChoiceSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowListenAndChoiceSentenceBinding bind(@NonNull View view) {
    return (FlowListenAndChoiceSentenceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_listen_and_choice_sentence);
  }
}
