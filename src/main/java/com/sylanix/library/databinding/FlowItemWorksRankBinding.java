/*
 * Declares the views of the flow_item_works_rank row layout as public final fields and provides
 * static factories that inflate that layout or bind an existing view of it. The constructor sets
 * each field once from views supplied by the implementing subclass; the factories without a
 * component argument fall back to DataBindingUtil's default component.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class FlowItemWorksRankBinding extends ViewDataBinding {
  /**
   * Root of the row layout; the subclass fills this field from slot 0.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivFabulous;

  @NonNull
  public final ImageView ivFollowRead;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView noRecords;

  @NonNull
  public final TextView tvFabulousCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * _localFieldCount sizes the observed-field table; the subclass passes 0 because nothing in the
   * row is observed. Views must be passed in this exact order.
   */
  protected FlowItemWorksRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivFabulous, ImageView ivFollowRead,
      ImageFilterView ivHead, ImageView ivPlay, TextView noRecords, TextView tvFabulousCount,
      TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivFabulous = ivFabulous;
    this.ivFollowRead = ivFollowRead;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.noRecords = noRecords;
    this.tvFabulousCount = tvFabulousCount;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static FlowItemWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowItemWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates flow_item_works_rank and attaches it to parent only if attachToParent is true.
    return ViewDataBinding.<FlowItemWorksRankBinding>inflateInternal(inflater, R.layout.flow_item_works_rank, parent, attachToParent, component);
  }

  @NonNull
  public static FlowItemWorksRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowItemWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller places the returned root itself.
    return ViewDataBinding.<FlowItemWorksRankBinding>inflateInternal(inflater, R.layout.flow_item_works_rank, null, false, component);
  }

  @NonNull
  public static FlowItemWorksRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowItemWorksRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for flow_item_works_rank.
    return (FlowItemWorksRankBinding)bind(component, view, R.layout.flow_item_works_rank);
  }
}
