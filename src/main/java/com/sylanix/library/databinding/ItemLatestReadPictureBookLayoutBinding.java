/*
 * Holds a typed, non-null reference to the single PictureBookView of the
 * item_latest_read_picture_book_layout layout, and gives static factories that either inflate that
 * layout or wrap a root view already inflated from it. Each factory ends in a ViewDataBinding call
 * keyed by this layout id. The library builds the concrete subclass that supplies pictureBook to
 * the constructor.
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
import com.sylanix.library.view.PictureBookView;

/**
 * Abstract, so an instance comes from inflate or bind rather than from new.
 */
public abstract class ItemLatestReadPictureBookLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PictureBookView pictureBook;

  protected ItemLatestReadPictureBookLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PictureBookView pictureBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureBook = pictureBook;
  }

  /**
   * A non-null root with attachToRoot true also adds the new view to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReadPictureBookLayoutBinding>inflateInternal(inflater, R.layout.item_latest_read_picture_book_layout, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReadPictureBookLayoutBinding>inflateInternal(inflater, R.layout.item_latest_read_picture_book_layout, null, false, component)
    ;
  }

  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadPictureBookLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of item_latest_read_picture_book_layout.
    return (ItemLatestReadPictureBookLayoutBinding)bind(component, view, R.layout.item_latest_read_picture_book_layout)
    ;
  }
}
