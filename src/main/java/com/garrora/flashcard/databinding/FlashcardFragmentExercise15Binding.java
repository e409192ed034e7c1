/*
 * Declares the binding for the exercise-15 layout. It holds four LetterOptionView choices inside a
 * ConstraintLayout container, plus next and speaker images, a title TextView and an
 * AppCompatTextView word. Callers use the static inflate and bind overloads. Each overload without
 * a component forwards with DataBindingUtil.getDefaultComponent(). Each overload with a component
 * reaches ViewDataBinding using R.layout.flashcard_fragment_exercise15 and casts the result to
 * this type. The concrete subclass resolves the views and passes them to the protected
 * constructor.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;
import com.garrora.flashcard.view.LetterOptionView;

public abstract class FlashcardFragmentExercise15Binding extends ViewDataBinding {
  public final ImageView ivNext;

  public final ImageView ivSpeaker;

  public final ConstraintLayout optionContainer;

  public final LetterOptionView options1;

  public final LetterOptionView options2;

  public final LetterOptionView options3;

  public final LetterOptionView options4;

  public final TextView tvTitle;

  public final AppCompatTextView tvWord;

  /**
   * The parameter order here fixes the order in which the subclass must pass its cast views;
   * swapping two of the same type would compile but bind the wrong view.
   */
  protected FlashcardFragmentExercise15Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNext, ImageView ivSpeaker, ConstraintLayout optionContainer,
      LetterOptionView options1, LetterOptionView options2, LetterOptionView options3,
      LetterOptionView options4, TextView tvTitle, AppCompatTextView tvWord) {
    // The base class receives the root and the count of observed fields before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivSpeaker = ivSpeaker;
    this.optionContainer = optionContainer;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.options4 = options4;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  public static FlashcardFragmentExercise15Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise15Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id selects which binding class the library creates for the inflated view.
    return ViewDataBinding.<FlashcardFragmentExercise15Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise15, root, attachToRoot, component);
  }

  public static FlashcardFragmentExercise15Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise15Binding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent, so the root has no layout params from a container.
    return ViewDataBinding.<FlashcardFragmentExercise15Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise15, null, false, component);
  }

  public static FlashcardFragmentExercise15Binding bind(View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise15Binding bind(View view,
      Object component) {
    // The cast requires the view to come from flashcard_fragment_exercise15.
    return (FlashcardFragmentExercise15Binding)bind(component, view, R.layout.flashcard_fragment_exercise15);
  }
}
