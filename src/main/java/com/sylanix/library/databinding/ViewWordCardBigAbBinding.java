/*
 * Exposes five views of the view_word_card_big_ab layout as public final fields of a data binding
 * object. Two of them are TextViews, and the others are a RoundFrameLayout, an ImageFilterView and
 * a RoundTextView. The inflate overloads all reach ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view that was already inflated. Where no component is supplied,
 * DataBindingUtil.getDefaultComponent() is passed on.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;

public abstract class ViewWordCardBigAbBinding extends ViewDataBinding {

  @NonNull
  public final TextView keyWordCnTv;

  @NonNull
  public final TextView keyWordEnTv;

  /**
   * keyWordImgFl and keyWordTitle are typed as RoundFrameLayout and RoundTextView from
   * com.sylanix.lib.widget.roundview, so callers can use those types without casting.
   */
  @NonNull
  public final RoundFrameLayout keyWordImgFl;

  @NonNull
  public final ImageFilterView keyWordImgIv;

  @NonNull
  public final RoundTextView keyWordTitle;

  /**
   * Parameters follow the alphabetical order of the fields. The two TextViews share a type, so a
   * subclass that passed them in the wrong order would still compile but would bind keyWordCnTv
   * and keyWordEnTv to each other's views.
   */
  protected ViewWordCardBigAbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyWordCnTv, TextView keyWordEnTv, RoundFrameLayout keyWordImgFl,
      ImageFilterView keyWordImgIv, RoundTextView keyWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyWordCnTv = keyWordCnTv;
    this.keyWordEnTv = keyWordEnTv;
    this.keyWordImgFl = keyWordImgFl;
    this.keyWordImgIv = keyWordImgIv;
    this.keyWordTitle = keyWordTitle;
  }

  @NonNull
  public static ViewWordCardBigAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWordCardBigAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWordCardBigAbBinding>inflateInternal(inflater, R.layout.view_word_card_big_ab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWordCardBigAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWordCardBigAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add binding.getRoot() to a
    // container.
    return ViewDataBinding.<ViewWordCardBigAbBinding>inflateInternal(inflater, R.layout.view_word_card_big_ab, null, false, component);
  }

  public static ViewWordCardBigAbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWordCardBigAbBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by this layout id and casts it to this type.
    return (ViewWordCardBigAbBinding)bind(component, view, R.layout.view_word_card_big_ab);
  }
}
