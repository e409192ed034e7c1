/*
 * Holds typed references to two views of the library_activity_book_details_v3 layout, plus static
 * entry points that inflate that layout or attach to a root already inflated from it. Both inflate
 * overloads go through ViewDataBinding.inflateInternal with the default binding component, and
 * bind looks up the binding for an existing view. The concrete subclass locates the views and
 * fills the fields.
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
 * Typed references to the views of library_activity_book_details_v3 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryActivityBookDetailsV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bookDetailBack;

  @NonNull
  public final android.widget.TextView bookDetailMyWorks;

  /**
   * Called by the subclass once it has located the views. The int goes straight to ViewDataBinding
   * as the number of observed field slots.
   */
  protected LibraryActivityBookDetailsV3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bookDetailBack, android.widget.TextView bookDetailMyWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDetailBack = bookDetailBack;
    this.bookDetailMyWorks = bookDetailMyWorks;
  }

  @NonNull
  public static LibraryActivityBookDetailsV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryActivityBookDetailsV3Binding>inflateInternal(inflater, R.layout.library_activity_book_details_v3, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryActivityBookDetailsV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root stays detached and any layout params it
    // declares for a parent are not resolved.
    return inflate(inflater, null, false);
  }

  public static LibraryActivityBookDetailsV3Binding bind(@NonNull View view) {
    return (LibraryActivityBookDetailsV3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_activity_book_details_v3);
  }
}
