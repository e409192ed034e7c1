/*
 * Declares the view fields of the book_filter_dialog layout and the static ways to get a binding
 * for it. Each inflate overload inflates R.layout.book_filter_dialog through inflateInternal, and
 * each bind overload wraps a view already inflated from that layout. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView;

public abstract class BookFilterDialogBinding extends ViewDataBinding {
  public final TextView confirmBtn;

  public final ImageView dialogExit;

  public final BookFilterRowView filter1;

  public final BookFilterRowView filter2;

  public final BookFilterRowView filter3;

  public final BookFilterRowView filter4;

  public final NestedScrollView filterScrollLay;

  /**
   * Each field is final and set once from the views the subclass hands in. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected BookFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmBtn, ImageView dialogExit, BookFilterRowView filter1,
      BookFilterRowView filter2, BookFilterRowView filter3, BookFilterRowView filter4,
      NestedScrollView filterScrollLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.dialogExit = dialogExit;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filter4 = filter4;
    this.filterScrollLay = filterScrollLay;
  }

  public static BookFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated layout to root. Otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<BookFilterDialogBinding>inflateInternal(inflater, R.layout.book_filter_dialog, root, attachToRoot, component);
  }

  public static BookFilterDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given and attachToRoot is false, so the returned views are not attached
    // anywhere.
    return ViewDataBinding.<BookFilterDialogBinding>inflateInternal(inflater, R.layout.book_filter_dialog, null, false, component);
  }

  public static BookFilterDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookFilterDialogBinding bind(View view, Object component) {
    // The result is cast, so a binding of another type for this view would throw
    // ClassCastException.
    return (BookFilterDialogBinding)bind(component, view, R.layout.book_filter_dialog);
  }
}
