/*
 * Binding type for library_guide_layout_read_only_rect that declares no view fields, so callers
 * reach the layout only through the root view held by ViewDataBinding. Its static methods inflate
 * the layout or attach to an existing root, each using the default binding component from
 * DataBindingUtil.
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
 * Typed references to the views of library_guide_layout_read_only_rect (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryGuideLayoutReadOnlyRectBinding extends ViewDataBinding {
  protected LibraryGuideLayoutReadOnlyRectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryGuideLayoutReadOnlyRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryGuideLayoutReadOnlyRectBinding>inflateInternal(inflater, R.layout.library_guide_layout_read_only_rect, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryGuideLayoutReadOnlyRectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, so the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  public static LibraryGuideLayoutReadOnlyRectBinding bind(@NonNull View view) {
    return (LibraryGuideLayoutReadOnlyRectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_guide_layout_read_only_rect);
  }
}
