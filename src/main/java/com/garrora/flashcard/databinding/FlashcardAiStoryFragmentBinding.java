/*
 * Holds typed handles to ten views of R.layout.flashcard_ai_story_fragment, one of them a
 * svgaplayer SVGAImageView, and provides inflate and bind factories for that layout. Inflation
 * goes through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both
 * keyed by the layout id. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.flashcard.R;

public abstract class FlashcardAiStoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiPlayAgain;

  @NonNull
  public final TextView aiShare;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView layoutBg;

  @NonNull
  public final ImageView layoutTree;

  @NonNull
  public final TextView reportStory;

  @NonNull
  public final SVGAImageView tellingStory;

  @NonNull
  public final TextView tvStoryContent;

  /**
   * Subclasses pass views in this alphabetical order. Four ImageViews (ivSpeaker, ivTranslate,
   * layoutBg, layoutTree) and four TextViews share types, so a misordered argument compiles and
   * silently binds the wrong view.
   */
  protected FlashcardAiStoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiPlayAgain, TextView aiShare, Guideline guideline,
      ImageView ivSpeaker, ImageView ivTranslate, ImageView layoutBg, ImageView layoutTree,
      TextView reportStory, SVGAImageView tellingStory, TextView tvStoryContent) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiPlayAgain = aiPlayAgain;
    this.aiShare = aiShare;
    this.guideline = guideline;
    this.ivSpeaker = ivSpeaker;
    this.ivTranslate = ivTranslate;
    this.layoutBg = layoutBg;
    this.layoutTree = layoutTree;
    this.reportStory = reportStory;
    this.tellingStory = tellingStory;
    this.tvStoryContent = tvStoryContent;
  }

  @NonNull
  public static FlashcardAiStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root and attachToParent behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FlashcardAiStoryFragmentBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_fragment, root, attachToParent, component);
  }

  @NonNull
  public static FlashcardAiStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashcardAiStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<FlashcardAiStoryFragmentBinding>inflateInternal(inflater, R.layout.flashcard_ai_story_fragment, null, false, component);
  }

  public static FlashcardAiStoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardAiStoryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under this layout's id, so view should be this layout's
    // inflated root.
    return (FlashcardAiStoryFragmentBinding)bind(component, view, R.layout.flashcard_ai_story_fragment);
  }
}
