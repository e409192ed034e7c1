/*
 * Gives typed access to the views of the flow_book_info_lay layout: five ImageViews, a
 * LinearLayout, a CardView, a TextView and a TagTextView. The static inflate and bind methods
 * create or look up the binding through ViewDataBinding and DataBindingUtil and return it as this
 * type. Overloads without a component read DataBindingUtil.getDefaultComponent(). The protected
 * constructor stores each view in its public final field, in parameter order.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;
import com.garrora.studyflow.view.TagTextView;

public abstract class FlowBookInfoLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToRadio;

  @NonNull
  public final ImageView bookCoverIv;

  @NonNull
  public final ImageView bookLikeIv;

  @NonNull
  public final ImageView bookShareIv;

  @NonNull
  public final ImageView bookTagVip;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final CardView coverCardLay;

  @NonNull
  public final TextView stageNumTv;

  @NonNull
  public final TagTextView tagWt;

  /**
   * Five arguments share the ImageView type, so a caller that swaps two of them compiles fine but
   * wires the wrong views. The argument order must match this parameter list.
   */
  protected FlowBookInfoLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addToRadio, ImageView bookCoverIv, ImageView bookLikeIv, ImageView bookShareIv,
      ImageView bookTagVip, LinearLayout btnLay, CardView coverCardLay, TextView stageNumTv,
      TagTextView tagWt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToRadio = addToRadio;
    this.bookCoverIv = bookCoverIv;
    this.bookLikeIv = bookLikeIv;
    this.bookShareIv = bookShareIv;
    this.bookTagVip = bookTagVip;
    this.btnLay = btnLay;
    this.coverCardLay = coverCardLay;
    this.stageNumTv = stageNumTv;
    this.tagWt = tagWt;
  }

  @NonNull
  public static FlowBookInfoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookInfoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id. attachToRoot true adds the view to root, while
    // false with a non-null root only applies root's layout params.
    return ViewDataBinding.<FlowBookInfoLayBinding>inflateInternal(inflater, R.layout.flow_book_info_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FlowBookInfoLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookInfoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout params, so the caller
    // must attach binding.getRoot() itself.
    return ViewDataBinding.<FlowBookInfoLayBinding>inflateInternal(inflater, R.layout.flow_book_info_lay, null, false, component);
  }

  /**
   * Looks up the binding on an existing view instead of inflating a new one.
   */
  public static FlowBookInfoLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowBookInfoLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this layout id is cast to this type, so the view must come from
    // flow_book_info_lay.
    return (FlowBookInfoLayBinding)bind(component, view, R.layout.flow_book_info_lay);
  }
}
