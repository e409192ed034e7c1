/*
 * Holds typed references to the ten views of the book_detail_reading_fragment_ab_v3 layout, plus
 * static factories that inflate that layout or wrap a view already inflated from it. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to
 * deprecated twins, which pass the layout id to ViewDataBinding.inflateInternal or the base bind.
 * The subclass BookDetailReadingFragmentAbV3BindingImpl locates the views and hands them to the
 * protected constructor, which stores each in a final field.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class BookDetailReadingFragmentAbV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailFavorite;

  @NonNull
  public final ImageView bookDetailRadio;

  @NonNull
  public final ImageView bookDetailShare;

  @NonNull
  public final ImageView bookDetailSound;

  @NonNull
  public final ImageView bookDetailVip;

  /**
   * flTips and ivReadingAnimations are FrameLayout containers, and the subclass casts their slots
   * to FrameLayout. ivReadingAnimations is not an ImageView, so image calls cannot be made on it
   * directly.
   */
  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final ImageView ivBookLockState;

  @NonNull
  public final FrameLayout ivReadingAnimations;

  /**
   * Each view argument is stored in the field of the same name. Seven of them are ImageView, so
   * the subclass must keep this exact order; a swap would still compile.
   */
  protected BookDetailReadingFragmentAbV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookCover, TextView bookDetailDesc, ImageView bookDetailFavorite,
      ImageView bookDetailRadio, ImageView bookDetailShare, ImageView bookDetailSound,
      ImageView bookDetailVip, FrameLayout flTips, ImageView ivBookLockState,
      FrameLayout ivReadingAnimations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailFavorite = bookDetailFavorite;
    this.bookDetailRadio = bookDetailRadio;
    this.bookDetailShare = bookDetailShare;
    this.bookDetailSound = bookDetailSound;
    this.bookDetailVip = bookDetailVip;
    this.flTips = flTips;
    this.ivBookLockState = ivBookLockState;
    this.ivReadingAnimations = ivReadingAnimations;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with a null root it stays
   * detached, as with LayoutInflater.
   */
  @NonNull
  public static BookDetailReadingFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.book_detail_reading_fragment_ab_v3 and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<BookDetailReadingFragmentAbV3Binding>inflateInternal(inflater, R.layout.book_detail_reading_fragment_ab_v3, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: it forwards to the overload below with a null root and attachToRoot
   * false, so the caller must add the root view itself.
   */
  @NonNull
  public static BookDetailReadingFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookDetailReadingFragmentAbV3Binding>inflateInternal(inflater, R.layout.book_detail_reading_fragment_ab_v3, null, false, component);
  }

  public static BookDetailReadingFragmentAbV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static BookDetailReadingFragmentAbV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by the v3 layout id and narrows the returned ViewDataBinding to this
    // class.
    return (BookDetailReadingFragmentAbV3Binding)bind(component, view, R.layout.book_detail_reading_fragment_ab_v3);
  }
}
