/*
 * Exposes the three layouts of flow_ai_feed_back_content_view as typed fields. A rounded container
 * is the root, with two inner LinearLayouts. The inflate methods create the tree and binding in
 * one call, and bind wraps a tree inflated earlier. FlowAiFeedBackContentViewBindingImpl collects
 * the views and passes them to the protected constructor.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.garrora.studyflow.R;

public abstract class FlowAiFeedBackContentViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aiFeedBackLay;

  /**
   * This is the root view; the Impl passes slot 0 here.
   */
  @NonNull
  public final RoundLinearLayout aiFeedbackContainerLay;

  @NonNull
  public final LinearLayout aiFeedbackCopyLay;

  /**
   * Parameters come in field-name order, and the Impl maps each one to its array slot.
   */
  protected FlowAiFeedBackContentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aiFeedBackLay,
      RoundLinearLayout aiFeedbackContainerLay, LinearLayout aiFeedbackCopyLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiFeedBackLay = aiFeedBackLay;
    this.aiFeedbackContainerLay = aiFeedbackContainerLay;
    this.aiFeedbackCopyLay = aiFeedbackCopyLay;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static FlowAiFeedBackContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root before it is returned.
   */
  @NonNull
  @Deprecated
  public static FlowAiFeedBackContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowAiFeedBackContentViewBinding>inflateInternal(inflater, R.layout.flow_ai_feed_back_content_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowAiFeedBackContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static FlowAiFeedBackContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowAiFeedBackContentViewBinding>inflateInternal(inflater, R.layout.flow_ai_feed_back_content_view, null, false, component);
  }

  public static FlowAiFeedBackContentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view; the cast requires that view to be the root of
   * flow_ai_feed_back_content_view.
   */
  @Deprecated
  public static FlowAiFeedBackContentViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowAiFeedBackContentViewBinding)bind(component, view, R.layout.flow_ai_feed_back_content_view);
  }
}
