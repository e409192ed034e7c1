/*
 * Holds typed references to the views of the book_detail_reading_fragment_ab layout, and provides
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin. That twin passes the layout id to ViewDataBinding.inflateInternal or to
 * the base bind. The class is abstract: a subclass such as BookDetailReadingFragmentAbBindingImpl
 * finds the views and passes them to the protected constructor, which stores each one in a final
 * field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class BookDetailReadingFragmentAbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView bookCoverBg;

  @NonNull
  public final TextView bookDetailAge;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailFavorite;

  /**
   * bookDetailIllustrator, bookDetailReadingTime and bookDetailWordsCount are typed as
   * AppCompatTextView, while the other text fields are plain TextView. If the layout changes one
   * of these widget classes, this field and the subclass cast must change with it.
   */
  @NonNull
  public final AppCompatTextView bookDetailIllustrator;

  @NonNull
  public final TextView bookDetailKeyWords;

  @NonNull
  public final TextView bookDetailLevel;

  @NonNull
  public final ImageView bookDetailRadio;

  @NonNull
  public final AppCompatTextView bookDetailReadingTime;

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
  public final AppCompatTextView bookDetailWordsCount;

  /**
   * This is the only ScrollView field; the subclass casts the desc_layout slot to this type.
   */
  @NonNull
  public final ScrollView descLayout;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding, and each other argument
   * is stored in the field of the same name. The subclass must therefore pass views in exactly
   * this parameter order; bookCover and bookCoverBg are both ImageView, so swapping them would
   * compile without error.
   */
  protected BookDetailReadingFragmentAbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bookCover, ImageView bookCoverBg, TextView bookDetailAge,
      TextView bookDetailDesc, ImageView bookDetailFavorite, AppCompatTextView bookDetailIllustrator,
      TextView bookDetailKeyWords, TextView bookDetailLevel, ImageView bookDetailRadio,
      AppCompatTextView bookDetailReadingTime, ImageView bookDetailShare, ImageView bookDetailSound,
      TextView bookDetailTheme, TextView bookDetailTitle, ImageView bookDetailVip,
      AppCompatTextView bookDetailWordsCount, ScrollView descLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.bookCoverBg = bookCoverBg;
    this.bookDetailAge = bookDetailAge;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailFavorite = bookDetailFavorite;
    this.bookDetailIllustrator = bookDetailIllustrator;
    this.bookDetailKeyWords = bookDetailKeyWords;
    this.bookDetailLevel = bookDetailLevel;
    this.bookDetailRadio = bookDetailRadio;
    this.bookDetailReadingTime = bookDetailReadingTime;
    this.bookDetailShare = bookDetailShare;
    this.bookDetailSound = bookDetailSound;
    this.bookDetailTheme = bookDetailTheme;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailVip = bookDetailVip;
    this.bookDetailWordsCount = bookDetailWordsCount;
    this.descLayout = descLayout;
  }

  /**
   * Follows LayoutInflater rules: when attachToRoot is true the new hierarchy is added to root,
   * and a null root means no parent attachment and no parent-derived layout params.
   */
  @NonNull
  public static BookDetailReadingFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.book_detail_reading_fragment_ab and returns the binding created for that
    // layout; the type argument fixes the result as this class.
    return ViewDataBinding.<BookDetailReadingFragmentAbBinding>inflateInternal(inflater, R.layout.book_detail_reading_fragment_ab, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: it forwards to the overload below, which uses a null root and
   * attachToRoot false, so the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static BookDetailReadingFragmentAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static BookDetailReadingFragmentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookDetailReadingFragmentAbBinding>inflateInternal(inflater, R.layout.book_detail_reading_fragment_ab, null, false, component);
  }

  public static BookDetailReadingFragmentAbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object instead of
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static BookDetailReadingFragmentAbBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns a ViewDataBinding; the
    // cast narrows it to this class.
    return (BookDetailReadingFragmentAbBinding)bind(component, view, R.layout.book_detail_reading_fragment_ab);
  }
}
