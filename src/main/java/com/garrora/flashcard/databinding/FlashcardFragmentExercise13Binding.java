/*
 * Declares the typed view handles for the exercise-13 layout: an option container, four
 * PictureOptionView choices, a speaker image, a next image and two text views. Callers get an
 * instance through the static inflate and bind methods. Each overload without a component argument
 * forwards to its counterpart with DataBindingUtil.getDefaultComponent(). Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.flashcard_fragment_exercise13 and cast the
 * result to this type. The concrete subclass finds the views and hands them to the protected
 * constructor.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;
import com.garrora.flashcard.view.PictureOptionView;

public abstract class FlashcardFragmentExercise13Binding extends ViewDataBinding {
  public final ConstraintLayout clOptionContainer;

  public final ImageView ivNext;

  public final ImageView ivSpeaker;

  public final PictureOptionView povOption1;

  public final PictureOptionView povOption2;

  public final PictureOptionView povOption3;

  public final PictureOptionView povOption4;

  public final TextView tvTitle;

  public final TextView tvWord;

  /**
   * Each view reference is assigned once here and, being final, keeps pointing at the same view
   * for the binding's whole life.
   */
  protected FlashcardFragmentExercise13Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clOptionContainer, ImageView ivNext,
      ImageView ivSpeaker, PictureOptionView povOption1, PictureOptionView povOption2,
      PictureOptionView povOption3, PictureOptionView povOption4, TextView tvTitle, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOptionContainer = clOptionContainer;
    this.ivNext = ivNext;
    this.ivSpeaker = ivSpeaker;
    this.povOption1 = povOption1;
    this.povOption2 = povOption2;
    this.povOption3 = povOption3;
    this.povOption4 = povOption4;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  public static FlashcardFragmentExercise13Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component. When attachToRoot is false, the new root only takes
    // layout params from root and is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise13Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is what selects this binding class, so a different id would make the cast in
    // inflateInternal's type argument fail at runtime.
    return ViewDataBinding.<FlashcardFragmentExercise13Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise13, root, attachToRoot, component);
  }

  public static FlashcardFragmentExercise13Binding inflate(LayoutInflater inflater) {
    // This overload has no parent, so the returned root carries no parent layout params until the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise13Binding inflate(LayoutInflater inflater,
      Object component) {
    // Calls inflateInternal with a null parent and attachToRoot false, which is what the
    // one-argument overload relies on.
    return ViewDataBinding.<FlashcardFragmentExercise13Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise13, null, false, component);
  }

  public static FlashcardFragmentExercise13Binding bind(View view) {
    // Use this overload when the view is already inflated, for example a fragment's root from
    // another inflate path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise13Binding bind(View view,
      Object component) {
    // The cast only holds if the view came from flashcard_fragment_exercise13. The layout id tells
    // the library which binding class to build or return.
    return (FlashcardFragmentExercise13Binding)bind(component, view, R.layout.flashcard_fragment_exercise13);
  }
}
