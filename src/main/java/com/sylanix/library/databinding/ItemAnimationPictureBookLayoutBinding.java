/*
 * Exposes the views of the item_animation_picture_book_layout layout as public final fields.
 * Static inflate overloads create the layout, and bind overloads wrap an existing view inflated
 * from it. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to deprecated overloads that pass R.layout.item_animation_picture_book_layout to
 * ViewDataBinding. A subclass supplies all six views through the protected constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.sylanix.library.view.PictureBookView;

public abstract class ItemAnimationPictureBookLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnimationVideoState;

  @NonNull
  public final ImageView ivBookLook;

  @NonNull
  public final ImageView ivBookRead;

  /**
   * A PictureBookView from the library's own view package rather than a platform widget.
   */
  @NonNull
  public final PictureBookView pictureBook;

  @NonNull
  public final TextView tvBookLook;

  @NonNull
  public final TextView tvBookRead;

  /**
   * Parameters follow the field names alphabetically; the subclass casts each one from its own
   * bindings slot.
   */
  protected ItemAnimationPictureBookLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAnimationVideoState, ImageView ivBookLook,
      ImageView ivBookRead, PictureBookView pictureBook, TextView tvBookLook, TextView tvBookRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnimationVideoState = ivAnimationVideoState;
    this.ivBookLook = ivBookLook;
    this.ivBookRead = ivBookRead;
    this.pictureBook = pictureBook;
    this.tvBookLook = tvBookLook;
    this.tvBookRead = tvBookRead;
  }

  @NonNull
  public static ItemAnimationPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnimationPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned root view stays
    // unattached.
    return ViewDataBinding.<ItemAnimationPictureBookLayoutBinding>inflateInternal(inflater, R.layout.item_animation_picture_book_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnimationPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnimationPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemAnimationPictureBookLayoutBinding>inflateInternal(inflater, R.layout.item_animation_picture_book_layout, null, false, component);
  }

  public static ItemAnimationPictureBookLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnimationPictureBookLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind for this layout id is cast to this type.
    return (ItemAnimationPictureBookLayoutBinding)bind(component, view, R.layout.item_animation_picture_book_layout);
  }
}
