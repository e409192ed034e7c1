/*
 * Gives typed access to six views of R.layout.flashcard_ai_story_loading_fragment, four of them
 * SVGAImageViews alongside a ProgressBar and a TextView, and provides the inflate and bind
 * factories for that layout. Every factory path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.flashcard.R;

public abstract class FlashcardAiStoryLoadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView loadingBook;

  @NonNull
  public final SVGAImageView loadingCard;

  @NonNull
  public final TextView loadingProgress;

  @NonNull
  public final SVGAImageView loadingText;

  @NonNull
  public final SVGAImageView loadingThinking;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters follow field-name order, and the TextView loadingProgress sits between the
   * SVGAImageViews. A subclass must pass it third, with the four animation views around it exactly
   * as listed, or views of the same type get swapped without any error.
   */
  protected FlashcardAiStoryLoadingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SVGAImageView loadingBook, SVGAImageView loadingCard,
      TextView loadingProgress, SVGAImageView loadingText, SVGAImageView loadingThinking,
      ProgressBar progressBar) {
    // The count passed here fixes how many observable fields the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBook = loadingBook;
    this.loadingCard = loadingCard;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingThinking = loadingThinking;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FlashcardAiStoryLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root and attachToParent behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FlashcardAiStoryLoadingFragmentBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_loading_fragment, root, attachToParent, component);
  }

  @NonNull
  public static FlashcardAiStoryLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is unattached when returned.
    return ViewDataBinding.<FlashcardAiStoryLoadingFragmentBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_loading_fragment, null, false, component);
  }

  public static FlashcardAiStoryLoadingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardAiStoryLoadingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding looked up for view under this layout's id.
    return (FlashcardAiStoryLoadingFragmentBinding)bind(component, view, R.layout.flashcard_ai_story_loading_fragment);
  }
}
