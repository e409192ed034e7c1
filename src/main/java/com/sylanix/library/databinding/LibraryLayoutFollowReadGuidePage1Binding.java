/*
 * Exposes one ImageView of a layout as a final field. It also provides the static methods that
 * create the binding: inflating the layout through ViewDataBinding.inflateInternal, or binding an
 * existing view of it. The concrete subclass locates the ImageView and supplies it through the
 * protected constructor.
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
 * Typed references to the views of library_layout_follow_read_guide_page1 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryLayoutFollowReadGuidePage1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgTip;

  /**
   * The single view field is set here once, and never changes afterward.
   */
  protected LibraryLayoutFollowReadGuidePage1Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTip = imgTip;
  }

  @NonNull
  public static LibraryLayoutFollowReadGuidePage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryLayoutFollowReadGuidePage1Binding>inflateInternal(inflater, R.layout.library_layout_follow_read_guide_page1, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryLayoutFollowReadGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, leaving the root view unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Uses DataBindingUtil's default component and casts the binding found for this layout id.
   */
  public static LibraryLayoutFollowReadGuidePage1Binding bind(@NonNull View view) {
    return (LibraryLayoutFollowReadGuidePage1Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_layout_follow_read_guide_page1);
  }
}
