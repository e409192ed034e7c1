/*
 * Gives typed access to the card picture, word text, speaker icon, translation text, example tag
 * group and next icon of the word page. A binding comes either from inflating the layout anew or
 * from binding a view already inflated from it, and each path ends in the binding layer with the
 * layout id flashcard_fragment_word_main. The six view fields are final and set only by the
 * constructor, so they keep pointing at the views of the one tree the binding was built for.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup;

/**
 * Binding of flashcard_fragment_word_main (the flashcard word page), in the form of the generated ones beside it.
 */
public abstract class FlashcardFragmentWordMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final CustomTagGroup tagGroupExample;

  @NonNull
  public final ImageView ivNext;

  /**
   * _localFieldCount is how many observable fields the binding watches; the view arguments fill
   * the fields one for one.
   */
  protected FlashcardFragmentWordMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCard, TextView tvWord, ImageView ivSpeaker, TextView tvTranslate, CustomTagGroup tagGroupExample, ImageView ivNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard = ivCard;
    this.tvWord = tvWord;
    this.ivSpeaker = ivSpeaker;
    this.tvTranslate = tvTranslate;
    this.tagGroupExample = tagGroupExample;
    this.ivNext = ivNext;
  }

  @NonNull
  public static FlashcardFragmentWordMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardFragmentWordMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the given component instead of the default one; the other two inflate overloads call
    // this with DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<FlashcardFragmentWordMainBinding>inflateInternal(inflater, R.layout.flashcard_fragment_word_main, root, attachToRoot, component);
  }

  @NonNull
  public static FlashcardFragmentWordMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FlashcardFragmentWordMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardFragmentWordMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of flashcard_fragment_word_main.
    return (FlashcardFragmentWordMainBinding)bind(component, view, R.layout.flashcard_fragment_word_main);
  }
}
