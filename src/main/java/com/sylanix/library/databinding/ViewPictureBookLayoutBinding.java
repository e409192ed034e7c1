/*
 * Exposes the ten views of the view_picture_book_layout layout: cover images, background images,
 * read-state and finished-reading icons, a score image and text, a type icon, a rounded level
 * label and a name text. Static factories inflate or bind that layout. Each overload without a
 * component argument uses DataBindingUtil.getDefaultComponent(). The overloads that do take one
 * pass R.layout.view_picture_book_layout to ViewDataBinding, which builds the subclass.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 绘本组件
 */
public abstract class ViewPictureBookLayoutBinding extends ViewDataBinding {

  /**
   * flBookCoverBg is a RoundFrameLayout and ivBookCover is a ShapeableImageView. Code that sets
   * images or corner shapes should use these exact types.
   */
  @NonNull
  public final RoundFrameLayout flBookCoverBg;

  @NonNull
  public final ImageView ivBookBg;

  @NonNull
  public final ShapeableImageView ivBookCover;

  @NonNull
  public final ImageView ivBookReadIsOver;

  @NonNull
  public final ImageView ivBookReadState;

  @NonNull
  public final ImageView ivBookScoreBg;

  @NonNull
  public final ImageView ivBookType;

  /**
   * tvBookLevelName is a RoundTextView rather than a plain TextView, unlike tvBookName and
   * tvBookScoreData.
   */
  @NonNull
  public final RoundTextView tvBookLevelName;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookScoreData;

  /**
   * The ten views arrive in alphabetical order of field name. The subclass maps its array slots to
   * match that order.
   */
  protected ViewPictureBookLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundFrameLayout flBookCoverBg, ImageView ivBookBg,
      ShapeableImageView ivBookCover, ImageView ivBookReadIsOver, ImageView ivBookReadState,
      ImageView ivBookScoreBg, ImageView ivBookType, RoundTextView tvBookLevelName,
      TextView tvBookName, TextView tvBookScoreData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBookCoverBg = flBookCoverBg;
    this.ivBookBg = ivBookBg;
    this.ivBookCover = ivBookCover;
    this.ivBookReadIsOver = ivBookReadIsOver;
    this.ivBookReadState = ivBookReadState;
    this.ivBookScoreBg = ivBookScoreBg;
    this.ivBookType = ivBookType;
    this.tvBookLevelName = tvBookLevelName;
    this.tvBookName = tvBookName;
    this.tvBookScoreData = tvBookScoreData;
  }

  @NonNull
  public static ViewPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view joins root immediately; with false the caller must add
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the public overloads without it fill in the default component.
    return ViewDataBinding.<ViewPictureBookLayoutBinding>inflateInternal(inflater, R.layout.view_picture_book_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from the XML root are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPictureBookLayoutBinding>inflateInternal(inflater, R.layout.view_picture_book_layout, null, false, component);
  }

  public static ViewPictureBookLayoutBinding bind(@NonNull View view) {
    // Builds a binding around an already inflated hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPictureBookLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view from this layout, since binding is resolved against
    // R.layout.view_picture_book_layout.
    return (ViewPictureBookLayoutBinding)bind(component, view, R.layout.view_picture_book_layout);
  }
}
