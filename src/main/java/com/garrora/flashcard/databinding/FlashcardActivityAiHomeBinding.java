/*
 * Holds typed references to the views of the flashcard_activity_ai_home layout. Its static
 * factories either inflate that layout or wrap a root view that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout resource. The subclass
 * FlashcardActivityAiHomeBindingImpl finds the view instances and passes them to the protected
 * constructor. The view fields are final and set once, so callers read them directly after
 * creation. The class declares no bindable variables.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.CleanEditText;
import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.flashcard.R;

public abstract class FlashcardActivityAiHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiScan;

  @NonNull
  public final CleanEditText aiSearch;

  @NonNull
  public final ImageView aiUp;

  @NonNull
  public final RecyclerView aiWordsRv;

  @NonNull
  public final AppCompatImageView btnGoBack;

  @NonNull
  public final ImageView functionTips;

  @NonNull
  public final TextView generateAiStory;

  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final ImageView halfCircle;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final SVGAImageView listenAnimView;

  @NonNull
  public final ImageView rightContainer;

  @NonNull
  public final RecyclerView selectWordsRv;

  @NonNull
  public final TextView tvAiSelectWord;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Takes the views in field declaration order after the three base arguments. The subclass passes
   * 0 as _localFieldCount, so the base class tracks no observable fields for this layout.
   */
  protected FlashcardActivityAiHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiScan, CleanEditText aiSearch, ImageView aiUp, RecyclerView aiWordsRv,
      AppCompatImageView btnGoBack, ImageView functionTips, TextView generateAiStory,
      Guideline guideline65, ImageView halfCircle, AppCompatImageView ivEmpty,
      SVGAImageView listenAnimView, ImageView rightContainer, RecyclerView selectWordsRv,
      TextView tvAiSelectWord, AppCompatTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiScan = aiScan;
    this.aiSearch = aiSearch;
    this.aiUp = aiUp;
    this.aiWordsRv = aiWordsRv;
    this.btnGoBack = btnGoBack;
    this.functionTips = functionTips;
    this.generateAiStory = generateAiStory;
    this.guideline65 = guideline65;
    this.halfCircle = halfCircle;
    this.ivEmpty = ivEmpty;
    this.listenAnimView = listenAnimView;
    this.rightContainer = rightContainer;
    this.selectWordsRv = selectWordsRv;
    this.tvAiSelectWord = tvAiSelectWord;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Delegates with DataBindingUtil's default component, so any app-wide binding component set
   * there still applies.
   */
  @NonNull
  public static FlashcardActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null, its layout parameters are used for the inflated top view. When
   * attachToRoot is also true, the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static FlashcardActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityAiHomeBinding>inflateInternal(inflater, R.layout.flashcard_activity_ai_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The returned binding's root is detached, and the
   * caller must place it in a window or container.
   */
  @NonNull
  public static FlashcardActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlashcardActivityAiHomeBinding>inflateInternal(inflater, R.layout.flashcard_activity_ai_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from flashcard_activity_ai_home instead of inflating a new tree.
   */
  public static FlashcardActivityAiHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardActivityAiHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout resource, because the base bind
    // resolves the binding from the layout id given here.
    return (FlashcardActivityAiHomeBinding)bind(component, view, R.layout.flashcard_activity_ai_home);
  }
}
