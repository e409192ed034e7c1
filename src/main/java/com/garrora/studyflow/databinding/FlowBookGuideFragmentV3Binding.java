/*
 * Gives typed access to the single BookGuideViewV3 in the flow_book_guide_fragment_v3 layout. The
 * static inflate and bind methods create or look up the binding through ViewDataBinding and
 * DataBindingUtil, using DataBindingUtil.getDefaultComponent() where no component is passed. The
 * protected constructor stores the view in its public final field.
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
import com.garrora.studyflow3.view.BookGuideViewV3;

public abstract class FlowBookGuideFragmentV3Binding extends ViewDataBinding {
  @NonNull
  public final BookGuideViewV3 bookGuideView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
   */
  protected FlowBookGuideFragmentV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BookGuideViewV3 bookGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookGuideView = bookGuideView;
  }

  @NonNull
  public static FlowBookGuideFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookGuideFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot true adds the result to root, and false leaves it
    // detached.
    return ViewDataBinding.<FlowBookGuideFragmentV3Binding>inflateInternal(inflater, R.layout.flow_book_guide_fragment_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FlowBookGuideFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookGuideFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the result is detached, so the caller must add binding.getRoot() itself.
    return ViewDataBinding.<FlowBookGuideFragmentV3Binding>inflateInternal(inflater, R.layout.flow_book_guide_fragment_v3, null, false, component);
  }

  public static FlowBookGuideFragmentV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowBookGuideFragmentV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from flow_book_guide_fragment_v3, since the binding
    // is looked up for that layout id.
    return (FlowBookGuideFragmentV3Binding)bind(component, view, R.layout.flow_book_guide_fragment_v3);
  }
}
