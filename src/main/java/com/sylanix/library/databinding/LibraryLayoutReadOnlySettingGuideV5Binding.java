/*
 * Binds a layout that exposes no views by id, so the binding gives access only to its root through
 * ViewDataBinding. The static inflate overloads and bind pass this layout id and DataBindingUtil's
 * default component. The concrete subclass constructs the instance.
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
 * Typed references to the views of library_layout_read_only_setting_guide_v5 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutReadOnlySettingGuideV5Binding extends ViewDataBinding {
  /**
   * This only forwards to the parent, since there are no view fields.
   */
  protected LibraryLayoutReadOnlySettingGuideV5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryLayoutReadOnlySettingGuideV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutReadOnlySettingGuideV5Binding>inflateInternal(inflater, R.layout.library_layout_read_only_setting_guide_v5, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutReadOnlySettingGuideV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the root returns unattached.
    return inflate(inflater, null, false);
  }

  public static LibraryLayoutReadOnlySettingGuideV5Binding bind(@NonNull View view) {
    // Casts the binding that bind finds for this layout id.
    return (LibraryLayoutReadOnlySettingGuideV5Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_read_only_setting_guide_v5);
  }
}
