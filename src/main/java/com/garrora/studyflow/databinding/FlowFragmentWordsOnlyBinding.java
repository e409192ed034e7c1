/*
 * Supplies inflate and bind factories for R.layout.flow_fragment_words_only, each returning an
 * instance built by the data binding library with the default component.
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
 * Typed handle to the views of R.layout.flow_fragment_words_only, set once in the constructor.
 */
public abstract class FlowFragmentWordsOnlyBinding extends ViewDataBinding {

  /**
   * Declares no view fields; the arguments go straight to the base class.
   */
  protected FlowFragmentWordsOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowFragmentWordsOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params, if it is non-null.
    return ViewDataBinding.<FlowFragmentWordsOnlyBinding>inflateInternal(inflater, R.layout.flow_fragment_words_only, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowFragmentWordsOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowFragmentWordsOnlyBinding bind(@NonNull View view) {
    return (FlowFragmentWordsOnlyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_fragment_words_only);
  }
}
