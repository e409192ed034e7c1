/*
 * Exposes the views of flashcard_activity_recite_words and one bindable Progress variable that
 * drives part of them. The factories inflate or bind that layout in the same way as the other
 * bindings. The subclass implements setProgress, which stores the value into mProgress and
 * schedules a rebind. getProgress returns whatever the last setProgress call stored, including
 * null.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;
import com.garrora.flashcard.recite.words.Progress;
import com.garrora.flashcard.words.view.ReciteWordProgressBar;

public abstract class FlashcardActivityReciteWordsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ReciteWordProgressBar pbStudyProgress;

  @NonNull
  public final TextView tvProgressName;

  @Bindable
  protected Progress mProgress;

  /**
   * The subclass finds flContent, ivBack and pbStudyProgress by id. tvProgressName fills a
   * numbered slot of its own, since it is the text view the subclass writes the stage name into.
   */
  protected FlashcardActivityReciteWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivBack,
      ReciteWordProgressBar pbStudyProgress, TextView tvProgressName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.pbStudyProgress = pbStudyProgress;
    this.tvProgressName = tvProgressName;
  }

  /**
   * Null is accepted. The subclass then hides the progress area and clears the stage text on the
   * next rebind.
   */
  public abstract void setProgress(@Nullable Progress progress);

  @Nullable
  public Progress getProgress() {
    // Stays null until setProgress is first called.
    return mProgress;
  }

  @NonNull
  public static FlashcardActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityReciteWordsBinding>inflateInternal(inflater, R.layout.flashcard_activity_recite_words, root, attachToRoot, component);
  }

  @NonNull
  public static FlashcardActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false for attach, so the returned root is detached and has no parent
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FlashcardActivityReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityReciteWordsBinding>inflateInternal(inflater, R.layout.flashcard_activity_recite_words, null, false, component);
  }

  public static FlashcardActivityReciteWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardActivityReciteWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from flashcard_activity_recite_words for the cast to the binding type to
    // hold.
    return (FlashcardActivityReciteWordsBinding)bind(component, view, R.layout.flashcard_activity_recite_words);
  }
}
