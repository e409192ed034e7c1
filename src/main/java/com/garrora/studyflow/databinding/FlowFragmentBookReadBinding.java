/*
 * Binds the flow_fragment_book_read layout and exposes two id-bearing views: a next-page image and
 * a RelativeLayout container. An instance comes from inflate, which builds the tree, or from bind,
 * which wraps an already inflated view. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms, which pass this layout's
 * resource id to ViewDataBinding.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public abstract class FlowFragmentBookReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * The two views are set once in final fields; _localFieldCount goes to the superclass for
   * observer tracking.
   */
  protected FlowFragmentBookReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static FlowFragmentBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached and root only shapes layout
    // parameters.
    return ViewDataBinding.<FlowFragmentBookReadBinding>inflateInternal(inflater, R.layout.flow_fragment_book_read, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentBookReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller adds the returned root to a container.
    return ViewDataBinding.<FlowFragmentBookReadBinding>inflateInternal(inflater, R.layout.flow_fragment_book_read, null, false, component);
  }

  public static FlowFragmentBookReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowFragmentBookReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FlowFragmentBookReadBinding)bind(component, view, R.layout.flow_fragment_book_read);
  }
}
