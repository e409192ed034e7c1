/*
 * Gives typed access to the item_phonics_picture_book_layout layout, whose binding keeps no child
 * view fields, only the root. Both inflate overloads and bind reach the layout through
 * ViewDataBinding with DataBindingUtil's default component.
 * ItemPhonicsPictureBookLayoutBindingImpl does the actual view mapping.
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
 * Typed references to the views of item_phonics_picture_book_layout (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class ItemPhonicsPictureBookLayoutBinding extends ViewDataBinding {
  protected ItemPhonicsPictureBookLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPhonicsPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemPhonicsPictureBookLayoutBinding>inflateInternal(inflater, R.layout.item_phonics_picture_book_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhonicsPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, for callers that add the view to a container themselves.
    return inflate(inflater, null, false);
  }

  public static ItemPhonicsPictureBookLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast expects DataBindingUtil to return
    // this layout's binding for the given id.
    return (ItemPhonicsPictureBookLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_phonics_picture_book_layout);
  }
}
