/*
 * Declares four fields of phonics_home_layout (three ImageViews and a LinearLayout) and the static
 * ways to get a binding for it. Both inflate overloads end in inflateInternal with the default
 * DataBindingComponent. bind wraps an already inflated view. The constructor sets the fields once
 * from the subclass's mapped views.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of phonics_home_layout (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class PhonicsHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView phonicsBack;

  @NonNull
  public final android.widget.ImageView svgShop;

  @NonNull
  public final android.widget.ImageView phonicsPrinter;

  @NonNull
  public final android.widget.LinearLayout phonicsItems;

  /**
   * Subclasses must keep this order, phonicsBack, svgShop, phonicsPrinter, then phonicsItems; the
   * first three share a type, so a wrong order would compile and bind the wrong views.
   */
  protected PhonicsHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView phonicsBack, android.widget.ImageView svgShop, android.widget.ImageView phonicsPrinter, android.widget.LinearLayout phonicsItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phonicsBack = phonicsBack;
    this.svgShop = svgShop;
    this.phonicsPrinter = phonicsPrinter;
    this.phonicsItems = phonicsItems;
  }

  @NonNull
  public static PhonicsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the root joins the given parent or the parent only supplies
    // layout parameters.
    return ViewDataBinding.<PhonicsHomeLayoutBinding>inflateInternal(inflater, R.layout.phonics_home_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhonicsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static PhonicsHomeLayoutBinding bind(@NonNull View view) {
    // The cast is valid only for a view inflated from phonics_home_layout.
    return (PhonicsHomeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.phonics_home_layout);
  }
}
