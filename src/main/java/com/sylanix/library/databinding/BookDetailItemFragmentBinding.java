/*
 * Holds the six public view fields of book_detail_item_fragment, two of them
 * BookOperationMediumItemView, plus static factories that inflate the layout or bind an existing
 * view of it. The non-deprecated calls supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which give the layout id to the library. The library builds the
 * concrete subclass, and that subclass fills the fields via the protected constructor.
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
import com.sylanix.library.view.BookOperationMediumItemView;

public abstract class BookDetailItemFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bookItemContainer;

  @NonNull
  public final BookOperationMediumItemView bookItemReading;

  @NonNull
  public final BookOperationMediumItemView bookItemRepeat;

  @NonNull
  public final LinearLayout bookNormalContainerOne;

  @NonNull
  public final LinearLayout bookNormalContainerTwo;

  @NonNull
  public final LinearLayout bookOpTop;

  /**
   * Views are matched to fields by position, so a subclass must pass them in this parameter order.
   */
  protected BookDetailItemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bookItemContainer,
      BookOperationMediumItemView bookItemReading, BookOperationMediumItemView bookItemRepeat,
      LinearLayout bookNormalContainerOne, LinearLayout bookNormalContainerTwo,
      LinearLayout bookOpTop) {
    // The fields are final and set only once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookItemContainer = bookItemContainer;
    this.bookItemReading = bookItemReading;
    this.bookItemRepeat = bookItemRepeat;
    this.bookNormalContainerOne = bookNormalContainerOne;
    this.bookNormalContainerTwo = bookNormalContainerTwo;
    this.bookOpTop = bookOpTop;
  }

  @NonNull
  public static BookDetailItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookDetailItemFragmentBinding>inflateInternal(inflater, R.layout.book_detail_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookDetailItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached to anything.
    return ViewDataBinding.<BookDetailItemFragmentBinding>inflateInternal(inflater, R.layout.book_detail_item_fragment, null, false, component);
  }

  @NonNull
  public static BookDetailItemFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; binds it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this class.
    return (BookDetailItemFragmentBinding)bind(component, view, R.layout.book_detail_item_fragment);
  }
}
