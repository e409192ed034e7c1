/*
 * Exposes the two ImageViews of one layout as final fields. It creates the binding either by
 * inflating that layout or by binding an existing view of it. Each static method uses
 * DataBindingUtil's default component, and the protected constructor is the only place the fields
 * are set.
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
 * Typed references to the views of library_guide_layout_words_pre (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryGuideLayoutWordsPreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgTip;

  @NonNull
  public final android.widget.ImageView btnNext;

  protected LibraryGuideLayoutWordsPreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgTip, android.widget.ImageView btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTip = imgTip;
    this.btnNext = btnNext;
  }

  @NonNull
  public static LibraryGuideLayoutWordsPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<LibraryGuideLayoutWordsPreBinding>inflateInternal(inflater, R.layout.library_guide_layout_words_pre, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryGuideLayoutWordsPreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for this layout id to this type.
   */
  public static LibraryGuideLayoutWordsPreBinding bind(@NonNull View view) {
    return (LibraryGuideLayoutWordsPreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_guide_layout_words_pre);
  }
}
