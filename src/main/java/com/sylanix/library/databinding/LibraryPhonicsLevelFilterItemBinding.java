/*
 * Gives the static ways to get a binding for library_phonics_level_filter_item, which exposes no
 * view fields, so views are reached through the root. Both inflate overloads end in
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
 * Typed references to the views of library_phonics_level_filter_item (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryPhonicsLevelFilterItemBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout maps no child views; the subclass passes 0 as the
   * field count.
   */
  protected LibraryPhonicsLevelFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryPhonicsLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryPhonicsLevelFilterItemBinding>inflateInternal(inflater, R.layout.library_phonics_level_filter_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryPhonicsLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, leaving the root detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  public static LibraryPhonicsLevelFilterItemBinding bind(@NonNull View view) {
    // The cast is valid only for a view inflated from this layout id, which picks the binding
    // class.
    return (LibraryPhonicsLevelFilterItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_phonics_level_filter_item);
  }
}
