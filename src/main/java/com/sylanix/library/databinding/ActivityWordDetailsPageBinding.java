/*
 * Holds typed references to the eighteen views of the activity_word_details_page layout, which
 * adds navigation, collect, delete, start and recording controls with a progress bar to the word
 * cover, pronunciation, tag and translation views. Instances come from the static inflate or bind
 * factories; those without a component pass DataBindingUtil's default component to deprecated
 * twins that call ViewDataBinding.inflateInternal or bind with this layout id. The constructor
 * only stores the views, so a concrete subclass must locate each one and pass it in.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.QMUIProgressBar;
import com.sylanix.library.R;

public abstract class ActivityWordDetailsPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatImageView ivLeftBg;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRightBg;

  @NonNull
  public final LinearLayout layoutSentence;

  @NonNull
  public final LinearLayout layoutTranslate;

  /**
   * Typed as the library's QMUIProgressBar, so only that class's methods apply to it.
   */
  @NonNull
  public final QMUIProgressBar recordProgressBar;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final AppCompatTextView tvAmericanPronunciation;

  @NonNull
  public final AppCompatTextView tvBritishPronunciation;

  /**
   * Declared as an ImageView despite its prefix, so it shows an image, not text.
   */
  @NonNull
  public final ImageView tvStatus;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Parameters come in alphabetical name order, not layout order; many share the ImageView type,
   * so a subclass that passes two of them in swapped positions compiles yet wires the wrong views.
   */
  protected ActivityWordDetailsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnGoBack, ImageView imgCollect, ImageView imgDelete,
      ImageView imgNext, ImageView imgPre, ImageView imgStart, ImageFilterView ivCover,
      AppCompatImageView ivLeftBg, ImageView ivRecord, AppCompatImageView ivRightBg,
      LinearLayout layoutSentence, LinearLayout layoutTranslate, QMUIProgressBar recordProgressBar,
      RecyclerView rvTags, AppCompatTextView tvAmericanPronunciation,
      AppCompatTextView tvBritishPronunciation, ImageView tvStatus, AppCompatTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBack = btnGoBack;
    this.imgCollect = imgCollect;
    this.imgDelete = imgDelete;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.imgStart = imgStart;
    this.ivCover = ivCover;
    this.ivLeftBg = ivLeftBg;
    this.ivRecord = ivRecord;
    this.ivRightBg = ivRightBg;
    this.layoutSentence = layoutSentence;
    this.layoutTranslate = layoutTranslate;
    this.recordProgressBar = recordProgressBar;
    this.rvTags = rvTags;
    this.tvAmericanPronunciation = tvAmericanPronunciation;
    this.tvBritishPronunciation = tvBritishPronunciation;
    this.tvStatus = tvStatus;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ActivityWordDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view joins root only when attachToRoot is true; otherwise root, if not null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordDetailsPageBinding>inflateInternal(inflater, R.layout.activity_word_details_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root detached, for the caller to attach.
    return ViewDataBinding.<ActivityWordDetailsPageBinding>inflateInternal(inflater, R.layout.activity_word_details_page, null, false, component);
  }

  public static ActivityWordDetailsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordDetailsPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_word_details_page, and the result is cast to this
    // class.
    return (ActivityWordDetailsPageBinding)bind(component, view, R.layout.activity_word_details_page);
  }
}
