/*
 * Binds a layout that exposes no views by id, so callers use the root kept by ViewDataBinding.
 * Every static method here passes this layout's id and DataBindingUtil's default component. The
 * concrete subclass creates the instance.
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
 * Typed references to the views of library_layout_word_setting_guide_new (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutWordSettingGuideNewBinding extends ViewDataBinding {
  /**
   * Only forwards to the parent; there are no view fields to assign.
   */
  protected LibraryLayoutWordSettingGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutWordSettingGuideNewBinding>inflateInternal(inflater, R.layout.library_layout_word_setting_guide_new, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutWordSettingGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  public static LibraryLayoutWordSettingGuideNewBinding bind(@NonNull View view) {
    // Casts the binding that bind returns for this layout id.
    return (LibraryLayoutWordSettingGuideNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_word_setting_guide_new);
  }
}
