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
 * Typed references to the views of layout_share_book_img_v2 (Library part 1: written in the form of the generated
 * bindings beside it).
 */
public abstract class LayoutShareBookImgV2Binding extends ViewDataBinding {
  protected LayoutShareBookImgV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutShareBookImgV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutShareBookImgV2Binding>inflateInternal(inflater, R.layout.layout_share_book_img_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShareBookImgV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutShareBookImgV2Binding bind(@NonNull View view) {
    return (LayoutShareBookImgV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_share_book_img_v2);
  }
}
