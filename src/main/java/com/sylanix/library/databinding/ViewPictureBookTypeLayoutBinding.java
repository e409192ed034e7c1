/*
 * Gives typed access to the RecyclerView in the view_picture_book_type_layout layout through a
 * data binding object. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and the bind overloads wrap a view that was already inflated. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and then delegate.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;

public abstract class ViewPictureBookTypeLayoutBinding extends ViewDataBinding {

  public final RecyclerView rvBookData;

  /**
   * Only subclasses build this binding: they find the RecyclerView in the inflated tree and hand
   * it in. _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ViewPictureBookTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBookData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookData = rvBookData;
  }

  public static ViewPictureBookTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPictureBookTypeLayoutBinding>inflateInternal(inflater, R.layout.view_picture_book_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPictureBookTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<ViewPictureBookTypeLayoutBinding>inflateInternal(inflater, R.layout.view_picture_book_type_layout, null, false, component);
  }

  public static ViewPictureBookTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPictureBookTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which generated binding is built for the view, and the result is
    // narrowed to this type.
    return (ViewPictureBookTypeLayoutBinding)bind(component, view, R.layout.view_picture_book_type_layout);
  }
}
