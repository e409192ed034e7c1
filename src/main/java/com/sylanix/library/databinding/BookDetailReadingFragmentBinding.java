/*
 * Holds typed references to the views of the book_detail_reading_fragment layout, and provides
 * static factories that inflate that layout or wrap an already inflated view. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to deprecated twins,
 * which pass the layout id to ViewDataBinding.inflateInternal or the base bind.
 * BookDetailReadingFragmentBindingImpl locates the views and passes them to the protected
 * constructor, which stores each in a final field. Besides the widget fields, it exposes
 * clBookInfo, a ConstraintLayout, and guideLineCenter, a Guideline.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class BookDetailReadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookDetailAge;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailFavorite;

  /**
   * Unlike the _ab binding, the illustrator, reading-time and words-count fields here are plain
   * TextView rather than AppCompatTextView.
   */
  @NonNull
  public final TextView bookDetailIllustrator;

  @NonNull
  public final TextView bookDetailLevel;

  @NonNull
  public final ImageView bookDetailRadio;

  @NonNull
  public final TextView bookDetailReadingTime;

  @NonNull
  public final ImageView bookDetailShare;

  @NonNull
  public final ImageView bookDetailSound;

  @NonNull
  public final TextView bookDetailTheme;

  @NonNull
  public final TextView bookDetailTitle;

  @NonNull
  public final ImageView bookDetailVip;

  @NonNull
  public final TextView bookDetailWordsCount;

  /**
   * Set from the constructor like the others. BookDetailReadingFragmentBindingImpl has no slot for
   * this view and passes null.
   */
  @NonNull
  public final ConstraintLayout clBookInfo;

  @NonNull
  public final ScrollView descLayout;

  /**
   * Also filled from the constructor; BookDetailReadingFragmentBindingImpl passes null here as
   * well.
   */
  @NonNull
  public final Guideline guideLineCenter;

  /**
   * Arguments map one-to-one onto same-named fields, so subclasses must keep this order. Many
   * neighbours share a type (for example, bookDetailAge and bookDetailDesc are both TextView), so
   * a swap would still compile.
   */
  protected BookDetailReadingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookCover, TextView bookDetailAge, TextView bookDetailDesc,
      ImageView bookDetailFavorite, TextView bookDetailIllustrator, TextView bookDetailLevel,
      ImageView bookDetailRadio, TextView bookDetailReadingTime, ImageView bookDetailShare,
      ImageView bookDetailSound, TextView bookDetailTheme, TextView bookDetailTitle,
      ImageView bookDetailVip, TextView bookDetailWordsCount, ConstraintLayout clBookInfo,
      ScrollView descLayout, Guideline guideLineCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.bookDetailAge = bookDetailAge;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailFavorite = bookDetailFavorite;
    this.bookDetailIllustrator = bookDetailIllustrator;
    this.bookDetailLevel = bookDetailLevel;
    this.bookDetailRadio = bookDetailRadio;
    this.bookDetailReadingTime = bookDetailReadingTime;
    this.bookDetailShare = bookDetailShare;
    this.bookDetailSound = bookDetailSound;
    this.bookDetailTheme = bookDetailTheme;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailVip = bookDetailVip;
    this.bookDetailWordsCount = bookDetailWordsCount;
    this.clBookInfo = clBookInfo;
    this.descLayout = descLayout;
    this.guideLineCenter = guideLineCenter;
  }

  /**
   * attachToRoot true adds the inflated hierarchy to root; a null root leaves it detached, per
   * LayoutInflater.
   */
  @NonNull
  public static BookDetailReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.book_detail_reading_fragment and returns the binding created for that
    // layout, typed as this class.
    return ViewDataBinding.<BookDetailReadingFragmentBinding>inflateInternal(inflater, R.layout.book_detail_reading_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: it forwards with a null root and attachToRoot false, so the caller
   * must attach the root view itself.
   */
  @NonNull
  public static BookDetailReadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookDetailReadingFragmentBinding>inflateInternal(inflater, R.layout.book_detail_reading_fragment, null, false, component);
  }

  public static BookDetailReadingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static BookDetailReadingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and narrows the returned ViewDataBinding to this
    // class.
    return (BookDetailReadingFragmentBinding)bind(component, view, R.layout.book_detail_reading_fragment);
  }
}
