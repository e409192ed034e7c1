/*
 * Declares the public view fields for the book_detail_item_fragment_ab layout and the static ways
 * to obtain them: inflate a new tree or bind an existing one. Each inflate overload, and bind
 * without a component, passes DataBindingUtil's default component to its deprecated twin. The twin
 * calls the library with this layout id, and the library supplies the concrete subclass that fills
 * the fields through the protected constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class BookDetailItemFragmentAbBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bookItemContainer;

  @NonNull
  public final LinearLayout bookNormalContainer;

  @NonNull
  public final LinearLayout bookOpTop;

  protected BookDetailItemFragmentAbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookItemContainer, LinearLayout bookNormalContainer, LinearLayout bookOpTop) {
    // The fields are final and set only here, so the views cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookItemContainer = bookItemContainer;
    this.bookNormalContainer = bookNormalContainer;
    this.bookOpTop = bookOpTop;
  }

  @NonNull
  public static BookDetailItemFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookDetailItemFragmentAbBinding>inflateInternal(inflater, R.layout.book_detail_item_fragment_ab, root, attachToRoot, component);
  }

  @NonNull
  public static BookDetailItemFragmentAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is returned unattached and no parent's layout
    // params are applied.
    return ViewDataBinding.<BookDetailItemFragmentAbBinding>inflateInternal(inflater, R.layout.book_detail_item_fragment_ab, null, false, component);
  }

  @NonNull
  public static BookDetailItemFragmentAbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, casting the library's result to this type.
    return (BookDetailItemFragmentAbBinding)bind(component, view, R.layout.book_detail_item_fragment_ab);
  }
}
