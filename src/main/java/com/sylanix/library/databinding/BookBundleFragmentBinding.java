/*
 * Holds typed references to the eighteen views of the book_bundle_fragment layout: a ViewPager2 of
 * book pages, three Guideline paddings, navigation icons, scoring and star views, a loading view
 * and several setting panels. A fragment gets an instance from the static factories, either
 * inflating the layout with inflate or wrapping an already inflated root with bind; the overloads
 * without a component pass DataBindingUtil's default component to deprecated twins that call
 * ViewDataBinding.inflateInternal or bind with this layout id. The constructor only stores each
 * view, so a concrete subclass must find every one in the tree and pass it in. All fields are
 * final and set once.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.lib.widget.StudyNextStageView;
import com.sylanix.lib.widget.TabScoreView;
import com.sylanix.lib.widget.ViewpagerEventInterceptView;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingViewV6;
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopViewV6;
import com.sylanix.library.mvp.bookreadfollow.customview.ScaleView;
import com.sylanix.library.mvp.bookstudy.view.KeyWordLay;
import com.sylanix.library.mvp.bookstudy.view.UploadRecordView;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView;

public abstract class BookBundleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 bookPager;

  @NonNull
  public final ImageView btnGoBack;

  /**
   * Typed as a plain View, so only View methods such as alpha or visibility changes apply without
   * a cast.
   */
  @NonNull
  public final View fadeInView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final KeyWordLay kyLay;

  /**
   * One of three Guideline fields, with rightPaddingLine and topPaddingLine; as ConstraintLayout
   * guides they give positions for constraints rather than visible content.
   */
  @NonNull
  public final Guideline leftPaddingLine;

  @NonNull
  public final StudyNextStageView nextTaskCl;

  /**
   * Typed as the library's ViewpagerEventInterceptView, kept separate from bookPager, so code that
   * changes paging touch handling may need both references.
   */
  @NonNull
  public final ViewpagerEventInterceptView pagerInterceptView;

  @NonNull
  public final ReadFollowSettingViewV6 readFollowSetting;

  @NonNull
  public final ScalePopViewV6 readSetting;

  @NonNull
  public final Guideline rightPaddingLine;

  @NonNull
  public final TabScoreView tabScore;

  @NonNull
  public final TabStarGroupV6 tabStarGroup;

  @NonNull
  public final Guideline topPaddingLine;

  @NonNull
  public final ScaleView tvScoreCommit;

  @NonNull
  public final UploadRecordView urvLoading;

  @NonNull
  public final ImageView wordCardIcon;

  @NonNull
  public final WordsCardSettingNewView wordPreviewSetting;

  /**
   * Parameters come in alphabetical name order, not layout order; several share a type, such as
   * the three Guidelines or the ImageViews, so a subclass passing them in swapped positions
   * compiles yet binds the wrong views.
   */
  protected BookBundleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 bookPager, ImageView btnGoBack, View fadeInView, ImageView ivNext,
      KeyWordLay kyLay, Guideline leftPaddingLine, StudyNextStageView nextTaskCl,
      ViewpagerEventInterceptView pagerInterceptView, ReadFollowSettingViewV6 readFollowSetting,
      ScalePopViewV6 readSetting, Guideline rightPaddingLine, TabScoreView tabScore,
      TabStarGroupV6 tabStarGroup, Guideline topPaddingLine, ScaleView tvScoreCommit,
      UploadRecordView urvLoading, ImageView wordCardIcon,
      WordsCardSettingNewView wordPreviewSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookPager = bookPager;
    this.btnGoBack = btnGoBack;
    this.fadeInView = fadeInView;
    this.ivNext = ivNext;
    this.kyLay = kyLay;
    this.leftPaddingLine = leftPaddingLine;
    this.nextTaskCl = nextTaskCl;
    this.pagerInterceptView = pagerInterceptView;
    this.readFollowSetting = readFollowSetting;
    this.readSetting = readSetting;
    this.rightPaddingLine = rightPaddingLine;
    this.tabScore = tabScore;
    this.tabStarGroup = tabStarGroup;
    this.topPaddingLine = topPaddingLine;
    this.tvScoreCommit = tvScoreCommit;
    this.urvLoading = urvLoading;
    this.wordCardIcon = wordCardIcon;
    this.wordPreviewSetting = wordPreviewSetting;
  }

  @NonNull
  public static BookBundleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view is added to root only when attachToRoot is true; in a fragment's view creation
    // attachToRoot is usually false, with the container just giving layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookBundleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookBundleFragmentBinding>inflateInternal(inflater, R.layout.book_bundle_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookBundleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookBundleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root view detached, for the caller to place.
    return ViewDataBinding.<BookBundleFragmentBinding>inflateInternal(inflater, R.layout.book_bundle_fragment, null, false, component);
  }

  public static BookBundleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookBundleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of book_bundle_fragment, and the result is cast to this class.
    return (BookBundleFragmentBinding)bind(component, view, R.layout.book_bundle_fragment);
  }
}
