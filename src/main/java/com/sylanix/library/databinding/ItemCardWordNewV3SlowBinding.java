/*
 * Holds typed, non-null references to the 16 views of the item_card_word_new_v3_slow layout, and
 * gives static factories that either inflate that layout or wrap a root view already inflated from
 * it. Compared with the v3_1 card binding, ivPlayVoiceSlow is absent, ivPlayVoice is a
 * SoundAnimView, and four librarySlowTeach views are added, with librarySlowTeachSyllables typed
 * SlowTeachView. Each factory ends in a ViewDataBinding call keyed by
 * R.layout.item_card_word_new_v3_slow. The library builds the concrete subclass, which passes the
 * views to this constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.slowteach.SlowTeachView;
import com.sylanix.businesslib.view.SoundAnimView;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;

/**
 * Abstract, so an instance comes from inflate or bind rather than from new.
 */
public abstract class ItemCardWordNewV3SlowBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the life of the binding.
   */
  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final FrameLayout flCardParent;

  @NonNull
  public final ImageView ivCheckOutTheParaphrase;

  @NonNull
  public final ImageFilterView ivCover;

  /**
   * Declared as SoundAnimView rather than ImageView, so callers get that type with no cast.
   */
  @NonNull
  public final SoundAnimView ivPlayVoice;

  @NonNull
  public final RoundLinearLayout librarySlowTeach;

  @NonNull
  public final ImageView librarySlowTeachIcon;

  @NonNull
  public final SlowTeachView librarySlowTeachSyllables;

  @NonNull
  public final TextView librarySlowTeachText;

  @NonNull
  public final RoundLinearLayout llTvWordPage;

  @NonNull
  public final RoundLinearLayout rflCheckOutTheParaphrase;

  @NonNull
  public final TextView tvCheckOutTheParaphrase;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final RoundTextView tvWordCurrent;

  @NonNull
  public final RoundTextView tvWordTotal;

  @NonNull
  public final TextView wordGroup;

  /**
   * The 16 view parameters arrive in a fixed order that the subclass must match. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ItemCardWordNewV3SlowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbCollection, FrameLayout flCardParent,
      ImageView ivCheckOutTheParaphrase, ImageFilterView ivCover, SoundAnimView ivPlayVoice,
      RoundLinearLayout librarySlowTeach, ImageView librarySlowTeachIcon,
      SlowTeachView librarySlowTeachSyllables, TextView librarySlowTeachText,
      RoundLinearLayout llTvWordPage, RoundLinearLayout rflCheckOutTheParaphrase,
      TextView tvCheckOutTheParaphrase, AppCompatTextView tvWord, RoundTextView tvWordCurrent,
      RoundTextView tvWordTotal, TextView wordGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCollection = cbCollection;
    this.flCardParent = flCardParent;
    this.ivCheckOutTheParaphrase = ivCheckOutTheParaphrase;
    this.ivCover = ivCover;
    this.ivPlayVoice = ivPlayVoice;
    this.librarySlowTeach = librarySlowTeach;
    this.librarySlowTeachIcon = librarySlowTeachIcon;
    this.librarySlowTeachSyllables = librarySlowTeachSyllables;
    this.librarySlowTeachText = librarySlowTeachText;
    this.llTvWordPage = llTvWordPage;
    this.rflCheckOutTheParaphrase = rflCheckOutTheParaphrase;
    this.tvCheckOutTheParaphrase = tvCheckOutTheParaphrase;
    this.tvWord = tvWord;
    this.tvWordCurrent = tvWordCurrent;
    this.tvWordTotal = tvWordTotal;
    this.wordGroup = wordGroup;
  }

  /**
   * Uses the default component. A non-null root with attachToRoot true also adds the new view to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemCardWordNewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardWordNewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the result to this class, so the typed return holds only for
    // item_card_word_new_v3_slow.
    return ViewDataBinding.<ItemCardWordNewV3SlowBinding>inflateInternal(inflater, R.layout.item_card_word_new_v3_slow, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static ItemCardWordNewV3SlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardWordNewV3SlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardWordNewV3SlowBinding>inflateInternal(inflater, R.layout.item_card_word_new_v3_slow, null, false, component)
    ;
  }

  @NonNull
  public static ItemCardWordNewV3SlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardWordNewV3SlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the view must be the root of this same layout.
    return (ItemCardWordNewV3SlowBinding)bind(component, view, R.layout.item_card_word_new_v3_slow)
    ;
  }
}
