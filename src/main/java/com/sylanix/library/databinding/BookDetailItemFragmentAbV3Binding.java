/*
 * Exposes the ten views of the book_detail_item_fragment_ab_v3 layout as public final fields and
 * offers static factories that either inflate that layout or bind a view already inflated from it.
 * The three-argument and one-argument inflate calls and the one-argument bind fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which hand this
 * layout id to the library. The library returns the concrete subclass, whose constructor sets the
 * fields through the protected constructor below.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class BookDetailItemFragmentAbV3Binding extends ViewDataBinding {

  @NonNull
  public final TextView bookDetailLevel;

  @NonNull
  public final TextView bookDetailReadingTime;

  @NonNull
  public final TextView bookDetailTheme;

  @NonNull
  public final TextView bookDetailTitle;

  @NonNull
  public final TextView bookDetailWordsCount;

  @NonNull
  public final LinearLayout bookNormalContainer;

  @NonNull
  public final LinearLayout bookOpTop;

  @NonNull
  public final ImageView ivPictureBookLevel;

  @NonNull
  public final LinearLayout llBookTheme;

  @NonNull
  public final LinearLayout llPictureBookLevel;

  /**
   * Subclasses pass views by position, so argument order must match this signature; for example,
   * the fourth view becomes bookDetailTitle.
   */
  protected BookDetailItemFragmentAbV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookDetailLevel, TextView bookDetailReadingTime,
      TextView bookDetailTheme, TextView bookDetailTitle, TextView bookDetailWordsCount,
      LinearLayout bookNormalContainer, LinearLayout bookOpTop, ImageView ivPictureBookLevel,
      LinearLayout llBookTheme, LinearLayout llPictureBookLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDetailLevel = bookDetailLevel;
    this.bookDetailReadingTime = bookDetailReadingTime;
    this.bookDetailTheme = bookDetailTheme;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailWordsCount = bookDetailWordsCount;
    this.bookNormalContainer = bookNormalContainer;
    this.bookOpTop = bookOpTop;
    this.ivPictureBookLevel = ivPictureBookLevel;
    this.llBookTheme = llBookTheme;
    this.llPictureBookLevel = llPictureBookLevel;
  }

  @NonNull
  public static BookDetailItemFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; when root is null, LayoutInflater has no
    // parent to attach to and the flag is ignored.
    return ViewDataBinding.<BookDetailItemFragmentAbV3Binding>inflateInternal(inflater, R.layout.book_detail_item_fragment_ab_v3, root, attachToRoot, component);
  }

  @NonNull
  public static BookDetailItemFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<BookDetailItemFragmentAbV3Binding>inflateInternal(inflater, R.layout.book_detail_item_fragment_ab_v3, null, false, component);
  }

  @NonNull
  public static BookDetailItemFragmentAbV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookDetailItemFragmentAbV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view from this layout that is already inflated; the result is cast to this class.
    return (BookDetailItemFragmentAbV3Binding)bind(component, view, R.layout.book_detail_item_fragment_ab_v3);
  }
}
