/*
 * Declares the binding for the activity_print_preview layout, which exposes a title, an
 * AppCompatImageView back button, a RecyclerView list and an export LinearLayout. Unlike the other
 * print screens, btnBack here is a plain AppCompatImageView rather than a LabeledImageButton. The
 * static inflate and bind factories pass activity_print_preview to ViewDataBinding, which creates
 * the concrete binding. Overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;

public abstract class ActivityPrintPreviewBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatImageView, so code that shares handling with other screens'
   * LabeledImageButton back buttons cannot use the same type.
   */
  public final AppCompatImageView btnBack;

  public final LinearLayout llExport;

  public final RecyclerView rvList;

  public final AppCompatTextView tvTitle;

  /**
   * Each reference is final and assigned once from the mapped views. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivityPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, LinearLayout llExport, RecyclerView rvList,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.llExport = llExport;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  public static ActivityPrintPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only laid out with root's
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal building the binding registered for
    // activity_print_preview.
    return (ActivityPrintPreviewBinding)ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, root, attachToRoot, component);
  }

  public static ActivityPrintPreviewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPreviewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityPrintPreviewBinding)ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_print_preview.
   */
  public static ActivityPrintPreviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPreviewBinding bind(View view, Object component) {
    // Uses the layout id to choose the concrete binding around the existing views.
    return (ActivityPrintPreviewBinding)bind(component, view, R.layout.activity_print_preview);
  }
}
