/*
 * Holds typed references to the fourteen named views of the flashcard_activity_recite_words_main
 * layout. These include the study statistics texts, the progress bar, the photo and the plan
 * controls. The class declares no bindable variables, so callers fill every view through these
 * fields. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout
 * resource. The subclass FlashcardActivityReciteWordsMainBindingImpl locates the views and passes
 * them to the protected constructor.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;
import com.garrora.flashcard.words.view.ReciteWordProgressBar;

public abstract class FlashcardActivityReciteWordsMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSetPlan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView ivEntrance;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final LinearLayoutCompat llStudyInfo;

  @NonNull
  public final ReciteWordProgressBar pbStudyProgress;

  @NonNull
  public final TextView tvChangePlan;

  @NonNull
  public final AppCompatTextView tvInsistDays;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final AppCompatTextView tvPracticeCount;

  @NonNull
  public final TextView tvStudied;

  @NonNull
  public final TextView tvStudiedNumber;

  @NonNull
  public final AppCompatTextView tvStudiedWordsCount;

  /**
   * Arguments arrive in field declaration order after the three base ones. The subclass passes 0
   * local fields, so nothing here is observed for changes.
   */
  protected FlashcardActivityReciteWordsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSetPlan, ImageView ivBack,
      AppCompatTextView ivEntrance, ImageFilterView ivPhoto, LinearLayoutCompat llStudyInfo,
      ReciteWordProgressBar pbStudyProgress, TextView tvChangePlan, AppCompatTextView tvInsistDays,
      TextView tvLevel, TextView tvPlan, AppCompatTextView tvPracticeCount, TextView tvStudied,
      TextView tvStudiedNumber, AppCompatTextView tvStudiedWordsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSetPlan = flSetPlan;
    this.ivBack = ivBack;
    this.ivEntrance = ivEntrance;
    this.ivPhoto = ivPhoto;
    this.llStudyInfo = llStudyInfo;
    this.pbStudyProgress = pbStudyProgress;
    this.tvChangePlan = tvChangePlan;
    this.tvInsistDays = tvInsistDays;
    this.tvLevel = tvLevel;
    this.tvPlan = tvPlan;
    this.tvPracticeCount = tvPracticeCount;
    this.tvStudied = tvStudied;
    this.tvStudiedNumber = tvStudiedNumber;
    this.tvStudiedWordsCount = tvStudiedWordsCount;
  }

  /**
   * Uses DataBindingUtil's default component, so an app-wide binding component still applies.
   */
  @NonNull
  public static FlashcardActivityReciteWordsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters for the inflated top view. attachToRoot true also
   * adds the view to root.
   */
  @NonNull
  @Deprecated
  public static FlashcardActivityReciteWordsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityReciteWordsMainBinding>inflateInternal(inflater, R.layout.flashcard_activity_recite_words_main, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment: the root comes back detached, and the caller must add it to a
   * window or container.
   */
  @NonNull
  public static FlashcardActivityReciteWordsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardActivityReciteWordsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityReciteWordsMainBinding>inflateInternal(inflater, R.layout.flashcard_activity_recite_words_main, null, false, component);
  }

  /**
   * Wraps an already inflated root instead of building a new view tree.
   */
  public static FlashcardActivityReciteWordsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardActivityReciteWordsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from flashcard_activity_recite_words_main.
    return (FlashcardActivityReciteWordsMainBinding)bind(component, view, R.layout.flashcard_activity_recite_words_main);
  }
}
