/*
 * Holds typed references to the views of the flow_item_works_rank_v1 layout and provides static
 * factories that inflate the layout or attach to a copy that is already inflated. Every factory
 * ends in the data binding library's inflateInternal or bind. The library builds the concrete
 * subclass, which finds the views and passes them into the protected constructor. The fields are
 * public and final, so callers read and change the views directly. The concrete binding stores no
 * variables, so nothing has to be set before use.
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

public abstract class FlowItemWorksRankV1Binding extends ViewDataBinding {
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
   * Receives views that the subclass has already found and cast. _localFieldCount goes to the base
   * class unchanged, and the base class sizes its table of observed fields from it.
   */
  protected FlowItemWorksRankV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Uses the default binding component, so callers need not pass one. When attachToRoot is false,
   * the parent only supplies layout params for the inflated root.
   */
  @NonNull
  public static FlowItemWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowItemWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.flow_item_works_rank_v1 through DataBindingUtil and
    // returns the concrete binding for that layout.
    return ViewDataBinding.<FlowItemWorksRankV1Binding>inflateInternal(inflater, R.layout.flow_item_works_rank_v1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored until the view is added
   * to a container.
   */
  @NonNull
  public static FlowItemWorksRankV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowItemWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowItemWorksRankV1Binding>inflateInternal(inflater, R.layout.flow_item_works_rank_v1, null, false, component);
  }

  /**
   * Binds a view that was inflated from this layout elsewhere. If a binding is already stored on
   * the view, DataBindingUtil returns that one instead of building another.
   */
  public static FlowItemWorksRankV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowItemWorksRankV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FlowItemWorksRankV1Binding)bind(component, view, R.layout.flow_item_works_rank_v1);
  }
}
