/*
 * Declares seven fields for phonics_detail_layout (four ImageViews, two TextViews and a
 * LinearLayout) and the static ways to get a binding for it. Both inflate overloads end in
 * inflateInternal with the default DataBindingComponent. bind wraps a view that is already
 * inflated. The constructor sets each field once from the subclass's mapped views.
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
 * Typed references to the views of phonics_detail_layout (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class PhonicsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView phonicsBack;

  @NonNull
  public final android.widget.TextView levelDesc;

  @NonNull
  public final android.widget.ImageView bookCover;

  @NonNull
  public final android.widget.TextView bookName;

  @NonNull
  public final android.widget.ImageView audioPlay;

  @NonNull
  public final android.widget.ImageView favorite;

  @NonNull
  public final android.widget.LinearLayout operations;

  /**
   * Subclasses must pass the views in this order, phonicsBack first and operations last, matching
   * the slots 1 to 7 they read; two ImageViews next to each other (audioPlay, favorite) would be
   * swapped silently by a wrong order, since the types still match.
   */
  protected PhonicsDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView phonicsBack, android.widget.TextView levelDesc, android.widget.ImageView bookCover, android.widget.TextView bookName, android.widget.ImageView audioPlay, android.widget.ImageView favorite, android.widget.LinearLayout operations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phonicsBack = phonicsBack;
    this.levelDesc = levelDesc;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.audioPlay = audioPlay;
    this.favorite = favorite;
    this.operations = operations;
  }

  @NonNull
  public static PhonicsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the root is added to the given parent or the parent only
    // supplies layout parameters.
    return ViewDataBinding.<PhonicsDetailLayoutBinding>inflateInternal(inflater, R.layout.phonics_detail_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhonicsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static PhonicsDetailLayoutBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from phonics_detail_layout, since that layout id
    // picks the binding class.
    return (PhonicsDetailLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.phonics_detail_layout);
  }
}
