/*
 * Gives typed access to the back button, header frame, tab strip, empty-state picture and text,
 * word list and up arrow of the vocabulary book screens. It is created by inflating the layout
 * anew or by binding a view already inflated from it, and every path ends in the binding layer
 * with the layout id flashcard_words_home_layout. The seven view fields are final and set only by
 * the constructor, so one binding always refers to the views of the tree it was built from.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

/**
 * Binding of flashcard_words_home_layout (the vocabulary book screens), in the form of the generated ones beside it.
 */
public abstract class FlashcardWordsHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final FrameLayout wordHeader;

  @NonNull
  public final TabLayout wordTabLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView wordsRv;

  @NonNull
  public final ImageView wordUp;

  /**
   * _localFieldCount is how many observable fields the binding watches; the seven views fill the
   * fields one for one.
   */
  protected FlashcardWordsHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnGoBack, FrameLayout wordHeader, TabLayout wordTabLayout, ImageView ivEmpty, TextView tvEmpty, RecyclerView wordsRv, ImageView wordUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBack = btnGoBack;
    this.wordHeader = wordHeader;
    this.wordTabLayout = wordTabLayout;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.wordsRv = wordsRv;
    this.wordUp = wordUp;
  }

  @NonNull
  public static FlashcardWordsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardWordsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardWordsHomeLayoutBinding>inflateInternal(inflater, R.layout.flashcard_words_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FlashcardWordsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params, and the caller
    // attaches the root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FlashcardWordsHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardWordsHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlashcardWordsHomeLayoutBinding)bind(component, view, R.layout.flashcard_words_home_layout);
  }
}
