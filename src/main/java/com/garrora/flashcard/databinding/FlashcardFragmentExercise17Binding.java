/*
 * Declares the binding for the exercise-17 layout: a LinearLayout card with a picture and word, a
 * title, a speaker image, a next image and a recording view. Static inflate and bind overloads
 * without a component forward with DataBindingUtil.getDefaultComponent(). The component-taking
 * overloads call ViewDataBinding with R.layout.flashcard_fragment_exercise17 and cast to this
 * type. The subclass passes the resolved views to the protected constructor.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.recording.view.RecordingViewImpl;
import com.garrora.flashcard.R;

public abstract class FlashcardFragmentExercise17Binding extends ViewDataBinding {
  public final ImageView ivNext;

  public final ImageView ivPicture;

  public final RecordingViewImpl ivRecord;

  public final ImageView ivSpeaker;

  public final LinearLayout llCard;

  public final TextView tvTitle;

  public final TextView tvWord;

  /**
   * The seven views are assigned once. Since the fields are final, they cannot be swapped out
   * later.
   */
  protected FlashcardFragmentExercise17Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNext, ImageView ivPicture, RecordingViewImpl ivRecord,
      ImageView ivSpeaker, LinearLayout llCard, TextView tvTitle, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPicture = ivPicture;
    this.ivRecord = ivRecord;
    this.ivSpeaker = ivSpeaker;
    this.llCard = llCard;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  public static FlashcardFragmentExercise17Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise17Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding the library builds for flashcard_fragment_exercise17.
    return ViewDataBinding.<FlashcardFragmentExercise17Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise17, root, attachToRoot, component);
  }

  public static FlashcardFragmentExercise17Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise17Binding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attachment, so the caller decides where the root goes.
    return ViewDataBinding.<FlashcardFragmentExercise17Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise17, null, false, component);
  }

  public static FlashcardFragmentExercise17Binding bind(View view) {
    // Use this overload for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise17Binding bind(View view,
      Object component) {
    // Fails if the view was not inflated from flashcard_fragment_exercise17.
    return (FlashcardFragmentExercise17Binding)bind(component, view, R.layout.flashcard_fragment_exercise17);
  }
}
