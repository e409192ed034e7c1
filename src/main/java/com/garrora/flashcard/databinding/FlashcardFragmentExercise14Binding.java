/*
 * Declares the binding for the exercise-14 layout, whose only named view is a Button exposed as
 * tvTitle. Static inflate and bind overloads that lack a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The ones that take it call into ViewDataBinding with
 * R.layout.flashcard_fragment_exercise14 and cast the result to this type. The subclass supplies
 * the Button through the protected constructor.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public abstract class FlashcardFragmentExercise14Binding extends ViewDataBinding {
  public final Button tvTitle;

  protected FlashcardFragmentExercise14Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it always refers to the Button found when the binding was made.
    this.tvTitle = tvTitle;
  }

  public static FlashcardFragmentExercise14Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise14Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the subclass instance the library builds for R.layout.flashcard_fragment_exercise14.
    return ViewDataBinding.<FlashcardFragmentExercise14Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise14, root, attachToRoot, component);
  }

  public static FlashcardFragmentExercise14Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise14Binding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment, so layout params are left for the caller.
    return ViewDataBinding.<FlashcardFragmentExercise14Binding>inflateInternal(inflater, R.layout.flashcard_fragment_exercise14, null, false, component);
  }

  public static FlashcardFragmentExercise14Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  public static FlashcardFragmentExercise14Binding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from flashcard_fragment_exercise14.
    return (FlashcardFragmentExercise14Binding)bind(component, view, R.layout.flashcard_fragment_exercise14);
  }
}
