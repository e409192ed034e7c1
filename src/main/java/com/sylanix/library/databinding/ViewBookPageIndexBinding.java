/*
 * Holds typed references to the three views of view_book_page_index that carry ids: a
 * RoundLinearLayout container and two TextViews for the current and total page index. inflate
 * inflates the layout with the default binding component, optionally into a parent; the
 * one-argument overload passes no parent and does not attach. bind returns the binding for a view
 * already inflated from this layout, found by its layout id.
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
 * Typed references to the views of view_book_page_index (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class ViewBookPageIndexBinding extends ViewDataBinding {
  @NonNull
  public final com.sylanix.lib.widget.roundview.RoundLinearLayout bookPageLl;

  @NonNull
  public final android.widget.TextView pageIndexCurrentTv;

  @NonNull
  public final android.widget.TextView pageIndexTotalTv;

  /**
   * Only stores the views. The subclass casts them out of its bindings array in this same order.
   */
  protected ViewBookPageIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, com.sylanix.lib.widget.roundview.RoundLinearLayout bookPageLl, android.widget.TextView pageIndexCurrentTv, android.widget.TextView pageIndexTotalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookPageLl = bookPageLl;
    this.pageIndexCurrentTv = pageIndexCurrentTv;
    this.pageIndexTotalTv = pageIndexTotalTv;
  }

  @NonNull
  public static ViewBookPageIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewBookPageIndexBinding>inflateInternal(inflater, R.layout.view_book_page_index, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBookPageIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBookPageIndexBinding bind(@NonNull View view) {
    return (ViewBookPageIndexBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_book_page_index);
  }
}
