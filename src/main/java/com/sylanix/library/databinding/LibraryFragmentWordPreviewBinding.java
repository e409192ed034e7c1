/*
 * Typed access to the thirteen views of the library_fragment_word_preview layout: image views for
 * next, next card and previous card, a recording view, a page index view, a star tab group, a
 * touch card view, a settings view, and several guide and mask views. The static inflate methods
 * create the tree from that layout, and the bind methods wrap an existing one. Each returns an
 * object whose final public fields point at those views. Overloads lacking a component pass
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.ViewpagerEventInterceptView;
import com.sylanix.lib.widget.recording.view.RecordingViewImpl;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.bookstudy.view.BookPageIndexView;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroupV6;
import com.sylanix.library.mvp.wordcard.customview.TouchCardView;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView;
import com.sylanix.library.view.ReadFullGuideNewView;
import com.sylanix.library.view.ReadFullGuideSettingView;
import com.sylanix.library.view.WordCardSettingGuideNewView;

public abstract class LibraryFragmentWordPreviewBinding extends ViewDataBinding {
  @NonNull
  public final WordCardSettingGuideNewView guideLayoutWordcardSettingMask;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNextCard;

  @NonNull
  public final ImageView ivPreCard;

  @NonNull
  public final RecordingViewImpl ivRecord;

  @NonNull
  public final BookPageIndexView pageIndexTv;

  @NonNull
  public final PlayClickRecordingGuideMask playClickRecordingGuideMask;

  @NonNull
  public final ReadFullGuideNewView readGuideView;

  @NonNull
  public final ReadFullGuideSettingView readGuideView2;

  @NonNull
  public final TabStarGroupV6 tabStarGroup;

  @NonNull
  public final TouchCardView touchCardView;

  @NonNull
  public final ViewpagerEventInterceptView viewViewpagerEventIntercept;

  @NonNull
  public final WordsCardSettingNewView wcSetting;

  /**
   * Subclasses must pass the views in the order declared here, which is alphabetical by field name
   * rather than layout order. Each view is stored once in a final field.
   */
  protected LibraryFragmentWordPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordCardSettingGuideNewView guideLayoutWordcardSettingMask,
      ImageView ivNext, ImageView ivNextCard, ImageView ivPreCard, RecordingViewImpl ivRecord,
      BookPageIndexView pageIndexTv, PlayClickRecordingGuideMask playClickRecordingGuideMask,
      ReadFullGuideNewView readGuideView, ReadFullGuideSettingView readGuideView2,
      TabStarGroupV6 tabStarGroup, TouchCardView touchCardView,
      ViewpagerEventInterceptView viewViewpagerEventIntercept,
      WordsCardSettingNewView wcSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLayoutWordcardSettingMask = guideLayoutWordcardSettingMask;
    this.ivNext = ivNext;
    this.ivNextCard = ivNextCard;
    this.ivPreCard = ivPreCard;
    this.ivRecord = ivRecord;
    this.pageIndexTv = pageIndexTv;
    this.playClickRecordingGuideMask = playClickRecordingGuideMask;
    this.readGuideView = readGuideView;
    this.readGuideView2 = readGuideView2;
    this.tabStarGroup = tabStarGroup;
    this.touchCardView = touchCardView;
    this.viewViewpagerEventIntercept = viewViewpagerEventIntercept;
    this.wcSetting = wcSetting;
  }

  @NonNull
  public static LibraryFragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; whether the result is added to it follows attachToRoot, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibraryFragmentWordPreviewBinding>inflateInternal(inflater, R.layout.library_fragment_word_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LibraryFragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibraryFragmentWordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is not in any hierarchy until
    // the caller adds it.
    return ViewDataBinding.<LibraryFragmentWordPreviewBinding>inflateInternal(inflater, R.layout.library_fragment_word_preview, null, false, component);
  }

  public static LibraryFragmentWordPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibraryFragmentWordPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through ViewDataBinding.bind with this layout's id. The cast holds only
    // for a view inflated from library_fragment_word_preview.
    return (LibraryFragmentWordPreviewBinding)bind(component, view, R.layout.library_fragment_word_preview);
  }
}
