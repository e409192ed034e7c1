/*
 * Binds a layout that exposes no views by id, so only the root held by ViewDataBinding is
 * available. The inflate overloads and bind all use DataBindingUtil's default component and this
 * layout id. The concrete subclass performs the lookup and construction.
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
 * Typed references to the views of library_layout_word_setting_guide (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutWordSettingGuideBinding extends ViewDataBinding {
  /**
   * Only forwards to the parent, since no view fields are declared.
   */
  protected LibraryLayoutWordSettingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutWordSettingGuideBinding>inflateInternal(inflater, R.layout.library_layout_word_setting_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static LibraryLayoutWordSettingGuideBinding bind(@NonNull View view) {
    // Returns this layout's binding for an inflated view, cast to this type.
    return (LibraryLayoutWordSettingGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_word_setting_guide);
  }
}
