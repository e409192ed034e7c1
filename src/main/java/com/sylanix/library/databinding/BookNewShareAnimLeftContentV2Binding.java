/*
 * Declares the six view fields of the book_new_share_anim_left_content_v2 layout, including an
 * SVGAImageView from the svgaplayer library, and the static ways to get a binding for it. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component. The
 * deprecated overloads then call inflateInternal or bind with that layout id.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class BookNewShareAnimLeftContentV2Binding extends ViewDataBinding {
  public final FrameLayout flPlayParent;

  public final ImageView ivBgPlay;

  public final AppCompatImageView ivBookImg;

  public final SVGAImageView ivPlayWords;

  /**
   * In BookNewShareAnimLeftContentV2BindingImpl this field receives slot 0, the layout's root
   * view.
   */
  public final FrameLayout llLeftContent;

  public final TextView tvFraction;

  /**
   * Every field is final and assigned once from the views passed in by the subclass.
   * _localFieldCount is forwarded as is.
   */
  protected BookNewShareAnimLeftContentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPlayParent, ImageView ivBgPlay,
      AppCompatImageView ivBookImg, SVGAImageView ivPlayWords, FrameLayout llLeftContent,
      TextView tvFraction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayParent = flPlayParent;
    this.ivBgPlay = ivBgPlay;
    this.ivBookImg = ivBookImg;
    this.ivPlayWords = ivPlayWords;
    this.llLeftContent = llLeftContent;
    this.tvFraction = tvFraction;
  }

  public static BookNewShareAnimLeftContentV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimLeftContentV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the views stay detached.
    return ViewDataBinding.<BookNewShareAnimLeftContentV2Binding>inflateInternal(inflater, R.layout.book_new_share_anim_left_content_v2, root, attachToRoot, component);
  }

  public static BookNewShareAnimLeftContentV2Binding inflate(LayoutInflater inflater) {
    // Fills in the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimLeftContentV2Binding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means the returned views belong to no view group.
    return ViewDataBinding.<BookNewShareAnimLeftContentV2Binding>inflateInternal(inflater, R.layout.book_new_share_anim_left_content_v2, null, false, component);
  }

  public static BookNewShareAnimLeftContentV2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNewShareAnimLeftContentV2Binding bind(View view,
      Object component) {
    // Cast to this type, so a binding of another type for the view would throw ClassCastException.
    return (BookNewShareAnimLeftContentV2Binding)bind(component, view, R.layout.book_new_share_anim_left_content_v2);
  }
}
