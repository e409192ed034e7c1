/*
 * Exposes three ImageView references from library_guide_layout_words_new_pre (imgTip, imgTip2 and
 * imgVoice), plus the static helpers that inflate the layout or bind an existing root. The inflate
 * overloads share one path through ViewDataBinding.inflateInternal. The concrete subclass passes
 * the located views to the protected constructor.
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
 * Typed references to the views of library_guide_layout_words_new_pre (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryGuideLayoutWordsNewPreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgTip;

  @NonNull
  public final android.widget.ImageView imgTip2;

  @NonNull
  public final android.widget.ImageView imgVoice;

  /**
   * All three parameters share the ImageView type, so a mix-up in argument order would compile and
   * run but point each field at the wrong view.
   */
  protected LibraryGuideLayoutWordsNewPreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgTip, android.widget.ImageView imgTip2, android.widget.ImageView imgVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTip = imgTip;
    this.imgTip2 = imgTip2;
    this.imgVoice = imgVoice;
  }

  @NonNull
  public static LibraryGuideLayoutWordsNewPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryGuideLayoutWordsNewPreBinding>inflateInternal(inflater, R.layout.library_guide_layout_words_new_pre, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryGuideLayoutWordsNewPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LibraryGuideLayoutWordsNewPreBinding bind(@NonNull View view) {
    // Passes the default component, so a binding obtained here uses the same component as one from
    // inflate.
    return (LibraryGuideLayoutWordsNewPreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_guide_layout_words_new_pre);
  }
}
