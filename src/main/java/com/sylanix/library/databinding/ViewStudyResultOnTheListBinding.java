/*
 * Holds typed references to eight views of the view_study_result_on_the_list layout: two
 * FrameLayouts, an ImageFilterView, two ImageViews and three TextViews. A subclass fills them once
 * in its constructor. Callers get an instance either through the inflate overloads, which route
 * through ViewDataBinding.inflateInternal with this layout id, or through bind for a view already
 * inflated. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public abstract class ViewStudyResultOnTheListBinding extends ViewDataBinding {

  /**
   * In the shown subclass, flRankItem is the layout's root, taken from slot 0, so it is the same
   * view that getRoot() returns.
   */
  @NonNull
  public final FrameLayout flRankItem;

  @NonNull
  public final FrameLayout flSvgaContainer;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivIconHotFire;

  @NonNull
  public final ImageView ivRankImg;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankingNum;

  /**
   * Arguments arrive in the alphabetical order of the fields. Subclasses must keep that order,
   * because several views share a type and a swap would still compile.
   */
  protected ViewStudyResultOnTheListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRankItem, FrameLayout flSvgaContainer,
      ImageFilterView ivHead, ImageView ivIconHotFire, ImageView ivRankImg, TextView tvHotNum,
      TextView tvName, TextView tvRankingNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRankItem = flRankItem;
    this.flSvgaContainer = flSvgaContainer;
    this.ivHead = ivHead;
    this.ivIconHotFire = ivIconHotFire;
    this.ivRankImg = ivRankImg;
    this.tvHotNum = tvHotNum;
    this.tvName = tvName;
    this.tvRankingNum = tvRankingNum;
  }

  @NonNull
  public static ViewStudyResultOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStudyResultOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStudyResultOnTheListBinding>inflateInternal(inflater, R.layout.view_study_result_on_the_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStudyResultOnTheListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStudyResultOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to attach the root to a parent.
    return ViewDataBinding.<ViewStudyResultOnTheListBinding>inflateInternal(inflater, R.layout.view_study_result_on_the_list, null, false, component);
  }

  public static ViewStudyResultOnTheListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStudyResultOnTheListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id and narrows it to this type.
    return (ViewStudyResultOnTheListBinding)bind(component, view, R.layout.view_study_result_on_the_list);
  }
}
