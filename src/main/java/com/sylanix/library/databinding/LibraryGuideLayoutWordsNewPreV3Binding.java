/*
 * Holds typed references to three views of one layout: a FrameLayout and two ImageViews. It also
 * offers static ways to get an instance: both inflate overloads go through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps a view
 * already inflated from the same layout. The concrete subclass finds the views and passes them in
 * through the protected constructor.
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
 * Typed references to the views of library_guide_layout_words_new_pre_v3 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryGuideLayoutWordsNewPreV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flSvgaContainer;

  @NonNull
  public final android.widget.ImageView imgVoice;

  @NonNull
  public final android.widget.ImageView ivPlayImg;

  /**
   * This is the only place the view fields are set, and they are final, so callers can read them
   * directly as soon as inflation or bind returns.
   */
  protected LibraryGuideLayoutWordsNewPreV3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flSvgaContainer, android.widget.ImageView imgVoice, android.widget.ImageView ivPlayImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSvgaContainer = flSvgaContainer;
    this.imgVoice = imgVoice;
    this.ivPlayImg = ivPlayImg;
  }

  @NonNull
  public static LibraryGuideLayoutWordsNewPreV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryGuideLayoutWordsNewPreV3Binding>inflateInternal(inflater, R.layout.library_guide_layout_words_new_pre_v3, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryGuideLayoutWordsNewPreV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LibraryGuideLayoutWordsNewPreV3Binding bind(@NonNull View view) {
    return (LibraryGuideLayoutWordsNewPreV3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_guide_layout_words_new_pre_v3);
  }
}
