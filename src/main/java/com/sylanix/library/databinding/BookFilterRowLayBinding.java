/*
 * Declares the two view fields of the book_filter_row_lay layout, a RecyclerView and a title
 * TextView, plus static inflate and bind entry points. The overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.book_filter_row_lay.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;

public abstract class BookFilterRowLayBinding extends ViewDataBinding {
  public final RecyclerView recView;

  public final TextView titleTv;

  /**
   * Both fields are final and fixed by the subclass at construction.
   */
  protected BookFilterRowLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recView = recView;
    this.titleTv = titleTv;
  }

  public static BookFilterRowLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterRowLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root receives the new views only when attachToRoot is true. Otherwise it only supplies
    // layout parameters.
    return ViewDataBinding.<BookFilterRowLayBinding>inflateInternal(inflater, R.layout.book_filter_row_lay, root, attachToRoot, component);
  }

  public static BookFilterRowLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterRowLayBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<BookFilterRowLayBinding>inflateInternal(inflater, R.layout.book_filter_row_lay, null, false, component);
  }

  public static BookFilterRowLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterRowLayBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding for this view is of another type.
    return (BookFilterRowLayBinding)bind(component, view, R.layout.book_filter_row_lay);
  }
}
