/*
 * Binds the flow_frag_main_page_202411 layout and exposes its two id-bearing views, an
 * OverScrollLayout and a RecyclerView, as final fields. An instance comes from inflate, which
 * builds the tree, or from bind, which wraps a view that was already inflated. Overloads without a
 * component substitute DataBindingUtil.getDefaultComponent() and pass to the component-taking
 * forms, which call into ViewDataBinding with this layout's resource id.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;
import com.garrora.studyflow.customview.overscroll.OverScrollLayout;

public abstract class FlowFragMainPage202411Binding extends ViewDataBinding {
  @NonNull
  public final OverScrollLayout overscroll;

  @NonNull
  public final RecyclerView rvLevel;

  /**
   * The field values are set here and never reassigned; the subclass supplies them from the views
   * it mapped.
   */
  protected FlowFragMainPage202411Binding(Object _bindingComponent, View _root,
      int _localFieldCount, OverScrollLayout overscroll, RecyclerView rvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overscroll = overscroll;
    this.rvLevel = rvLevel;
  }

  @NonNull
  public static FlowFragMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<FlowFragMainPage202411Binding>inflateInternal(inflater, R.layout.flow_frag_main_page_202411, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragMainPage202411Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<FlowFragMainPage202411Binding>inflateInternal(inflater, R.layout.flow_frag_main_page_202411, null, false, component);
  }

  public static FlowFragMainPage202411Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowFragMainPage202411Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (FlowFragMainPage202411Binding)bind(component, view, R.layout.flow_frag_main_page_202411);
  }
}
