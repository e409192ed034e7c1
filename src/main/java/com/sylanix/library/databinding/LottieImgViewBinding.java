/*
 * Gives the static ways to get a binding for lottie_img_view, which exposes no view fields. Both
 * inflate overloads end in inflateInternal with the default DataBindingComponent. bind wraps a
 * view already inflated from this layout.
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
 * Typed references to the views of lottie_img_view (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LottieImgViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments since the layout maps no child views.
   */
  protected LottieImgViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LottieImgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LottieImgViewBinding>inflateInternal(inflater, R.layout.lottie_img_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static LottieImgViewBinding bind(@NonNull View view) {
    // The cast is valid only for a view inflated from lottie_img_view.
    return (LottieImgViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lottie_img_view);
  }
}
