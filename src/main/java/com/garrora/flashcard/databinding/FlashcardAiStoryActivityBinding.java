/*
 * Exposes three views of R.layout.flashcard_ai_story_activity as public final fields and provides
 * the inflate and bind entry points for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and each bind overload ends in
 * ViewDataBinding.bind. The component-free overloads supply DataBindingUtil.getDefaultComponent(),
 * and the overloads taking an explicit component are deprecated.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

public abstract class FlashcardAiStoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final FrameLayout storyContainer;

  @NonNull
  public final TextView storySelectWords;

  /**
   * Parameters come in field-name order, so btnGoBack, an ImageView, comes before storyContainer
   * and storySelectWords no matter where they sit in the layout.
   */
  protected FlashcardAiStoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnGoBack, FrameLayout storyContainer,
      TextView storySelectWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBack = btnGoBack;
    this.storyContainer = storyContainer;
    this.storySelectWords = storySelectWords;
  }

  @NonNull
  public static FlashcardAiStoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to root; with false, root, if present,
    // only supplies layout params.
    return ViewDataBinding.<FlashcardAiStoryActivityBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_activity, root, attachToParent, component);
  }

  @NonNull
  public static FlashcardAiStoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root stays detached until the caller
    // adds it.
    return ViewDataBinding.<FlashcardAiStoryActivityBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_activity, null, false, component);
  }

  public static FlashcardAiStoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardAiStoryActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under this layout's id, so view should be that layout's
    // inflated root.
    return (FlashcardAiStoryActivityBinding)bind(component, view, R.layout.flashcard_ai_story_activity);
  }
}
