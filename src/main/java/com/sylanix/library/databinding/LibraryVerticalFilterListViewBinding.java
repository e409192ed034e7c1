/*
 * Gives the static ways to get a binding for library_vertical_filter_list_view, which maps no
 * child view fields, so views are reached through the root. Both inflate overloads end in
 * inflateInternal with the default DataBindingComponent. bind attaches a binding to a view already
 * inflated from this layout.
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
 * Typed references to the views of library_vertical_filter_list_view (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryVerticalFilterListViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout maps no child views; the subclass passes 0 fields.
   */
  protected LibraryVerticalFilterListViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryVerticalFilterListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryVerticalFilterListViewBinding>inflateInternal(inflater, R.layout.library_vertical_filter_list_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryVerticalFilterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  public static LibraryVerticalFilterListViewBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from library_vertical_filter_list_view.
    return (LibraryVerticalFilterListViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_vertical_filter_list_view);
  }
}
