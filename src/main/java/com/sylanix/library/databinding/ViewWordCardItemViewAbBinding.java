/*
 * Declares the data binding type for the view_word_card_item_view_ab layout and exposes seven of
 * its views as public final fields: an ImageView, three RoundFrameLayouts, an ImageFilterView, a
 * TextView and a RoundTextView. Construction is left to a subclass, which passes the views it has
 * found to the protected constructor. Callers get an instance through the inflate overloads, all
 * ending in ViewDataBinding.inflateInternal with that layout id, or through bind for a view
 * already inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;

public abstract class ViewWordCardItemViewAbBinding extends ViewDataBinding {

  @NonNull
  public final ImageView keyWordCollectIv;

  @NonNull
  public final RoundFrameLayout keyWordImgFl;

  @NonNull
  public final ImageFilterView keyWordImgIv;

  /**
   * keyWordImgFl, keyWordItemBg and keyWordLockView all have the RoundFrameLayout type, so only
   * the order of the constructor's arguments keeps them apart.
   */
  @NonNull
  public final RoundFrameLayout keyWordItemBg;

  @NonNull
  public final TextView keyWordItemEnTv;

  @NonNull
  public final RoundFrameLayout keyWordLockView;

  @NonNull
  public final RoundTextView wordTransTv;

  /**
   * Views must be supplied in the alphabetical order of the fields. The base class receives
   * _localFieldCount for its own bookkeeping of observed fields.
   */
  protected ViewWordCardItemViewAbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView keyWordCollectIv, RoundFrameLayout keyWordImgFl,
      ImageFilterView keyWordImgIv, RoundFrameLayout keyWordItemBg, TextView keyWordItemEnTv,
      RoundFrameLayout keyWordLockView, RoundTextView wordTransTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyWordCollectIv = keyWordCollectIv;
    this.keyWordImgFl = keyWordImgFl;
    this.keyWordImgIv = keyWordImgIv;
    this.keyWordItemBg = keyWordItemBg;
    this.keyWordItemEnTv = keyWordItemEnTv;
    this.keyWordLockView = keyWordLockView;
    this.wordTransTv = wordTransTv;
  }

  @NonNull
  public static ViewWordCardItemViewAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated root is added to root; if it is false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWordCardItemViewAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWordCardItemViewAbBinding>inflateInternal(inflater, R.layout.view_word_card_item_view_ab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWordCardItemViewAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWordCardItemViewAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached.
    return ViewDataBinding.<ViewWordCardItemViewAbBinding>inflateInternal(inflater, R.layout.view_word_card_item_view_ab, null, false, component);
  }

  public static ViewWordCardItemViewAbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWordCardItemViewAbBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the generated binding built for the view, which is then narrowed to
    // this type.
    return (ViewWordCardItemViewAbBinding)bind(component, view, R.layout.view_word_card_item_view_ab);
  }
}
