/*
 * Holds typed references to the back button image, the ImageFilterView background and the
 * RecyclerView list of the flow_activity_hub layout. Static factories either inflate that layout
 * or attach to a tree that is already inflated. Each path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout id, and a subclass supplies the views through the
 * protected constructor.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;

public abstract class FlowActivityHubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final RecyclerView rvActivityList;

  /**
   * Only subclasses call this, with the three views already found; the fields are final and never
   * change afterward.
   */
  protected FlowActivityHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageFilterView ivBg, RecyclerView rvActivityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rvActivityList = rvActivityList;
  }

  @NonNull
  public static FlowActivityHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the DataBindingUtil default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityHubBinding>inflateInternal(inflater, R.layout.flow_activity_hub, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<FlowActivityHubBinding>inflateInternal(inflater, R.layout.flow_activity_hub, null, false, component);
  }

  public static FlowActivityHubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityHubBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the result is cast
    // to this class.
    return (FlowActivityHubBinding)bind(component, view, R.layout.flow_activity_hub);
  }
}
