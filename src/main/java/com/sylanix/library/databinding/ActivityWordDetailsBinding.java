/*
 * Holds typed references to the ten views of the activity_word_details layout, a word screen with
 * cover, pronunciation texts, a tag list and translation and sentence containers. Callers get an
 * instance by inflating the layout or by wrapping an already inflated root; the overloads without
 * a component forward to deprecated ones that pass DataBindingUtil's default component into
 * ViewDataBinding.inflateInternal or bind with this layout id. The constructor only stores the
 * views, so a concrete subclass must find them and pass them in.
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

import com.sylanix.library.R;

public abstract class ActivityWordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoBack;

  /**
   * Declared as ImageFilterView from ConstraintLayout's utils, so code that changes the cover can
   * use that class's image effects.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatImageView ivLeftBg;

  @NonNull
  public final AppCompatImageView ivRightBg;

  @NonNull
  public final LinearLayout layoutSentence;

  @NonNull
  public final LinearLayout layoutTranslate;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final AppCompatTextView tvAmericanPronunciation;

  @NonNull
  public final AppCompatTextView tvBritishPronunciation;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * Parameters come in name order, not layout order, so a subclass must pass each view by its
   * position here; swapping the two AppCompatTextView pronunciation arguments would compile yet
   * bind the wrong views.
   */
  protected ActivityWordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGoBack, ImageFilterView ivCover, AppCompatImageView ivLeftBg,
      AppCompatImageView ivRightBg, LinearLayout layoutSentence, LinearLayout layoutTranslate,
      RecyclerView rvTags, AppCompatTextView tvAmericanPronunciation,
      AppCompatTextView tvBritishPronunciation, AppCompatTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBack = btnGoBack;
    this.ivCover = ivCover;
    this.ivLeftBg = ivLeftBg;
    this.ivRightBg = ivRightBg;
    this.layoutSentence = layoutSentence;
    this.layoutTranslate = layoutTranslate;
    this.rvTags = rvTags;
    this.tvAmericanPronunciation = tvAmericanPronunciation;
    this.tvBritishPronunciation = tvBritishPronunciation;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ActivityWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view joins root only when attachToRoot is true; otherwise root, if not null, just
    // gives layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordDetailsBinding>inflateInternal(inflater, R.layout.activity_word_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false the root comes back unattached, and the caller adds it where it
    // is needed.
    return ViewDataBinding.<ActivityWordDetailsBinding>inflateInternal(inflater, R.layout.activity_word_details, null, false, component);
  }

  public static ActivityWordDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_word_details, and the result is cast to this class.
    return (ActivityWordDetailsBinding)bind(component, view, R.layout.activity_word_details);
  }
}
