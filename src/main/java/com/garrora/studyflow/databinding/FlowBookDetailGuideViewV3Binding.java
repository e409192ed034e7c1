/*
 * Gives typed, non-null access to the views of the flow_book_detail_guide_view_v3 layout, plus a
 * nested binding for an included guide-background layout. Callers get an instance from the static
 * inflate or bind methods. These go through ViewDataBinding and DataBindingUtil and return the
 * concrete subclass, whose constructor fills the public final fields. Each overload without a
 * component reads DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that
 * takes one, so every public entry point ends in a component-taking method.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;

/**
 * Holds only the view references and the inflate/bind entry points;
 * FlowBookDetailGuideViewV3BindingImpl extends it with the dirty-flag and rebinding logic.
 */
public abstract class FlowBookDetailGuideViewV3Binding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final TextView bookDetailLevel;

  @NonNull
  public final TextView bookDetailReadingTimeValue;

  @NonNull
  public final ImageView bookDetailSound;

  @NonNull
  public final TextView bookDetailThemeValue;

  @NonNull
  public final TextView bookDetailTitle;

  @NonNull
  public final TextView bookDetailWordsCountValue;

  /**
   * This is not a view but the binding object of an included layout. The views inside that include
   * are reached through this binding's own fields, and the subclass registers it as a contained
   * binding.
   */
  @NonNull
  public final LayoutStudyFlowGuideBgBinding clBookDetailsGuideLeft;

  @NonNull
  public final ScrollView descLayout;

  @NonNull
  public final RecyclerView flWordsList;

  @NonNull
  public final ConstraintLayout flowButtonContinue;

  @NonNull
  public final ImageView flowImageview;

  @NonNull
  public final ImageView imgAnimationEntry;

  @NonNull
  public final ImageView ivBookBg;

  @NonNull
  public final ImageView ivCoreWordIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBookDetailSound;

  @NonNull
  public final LinearLayout llDetailsGuideInfoTop;

  @NonNull
  public final LinearLayout llDetailsWordThemTimes;

  @NonNull
  public final ConstraintLayout llWordsList;

  @NonNull
  public final RoundFrameLayout rflBookCover;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final SVGAImageView svgaNextGuide;

  @NonNull
  public final TextView tvCoreWordTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
   * FlowBookDetailGuideViewV3BindingImpl passes 1, for clBookDetailsGuideLeft. Each view argument
   * is stored as given, so callers must pass views in exactly this parameter order. A swapped pair
   * of same-typed TextViews or ImageViews would compile but wire the wrong views.
   */
  protected FlowBookDetailGuideViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView bookCover, TextView bookDetailDesc, TextView bookDetailLevel,
      TextView bookDetailReadingTimeValue, ImageView bookDetailSound,
      TextView bookDetailThemeValue, TextView bookDetailTitle, TextView bookDetailWordsCountValue,
      LayoutStudyFlowGuideBgBinding clBookDetailsGuideLeft, ScrollView descLayout,
      RecyclerView flWordsList, ConstraintLayout flowButtonContinue, ImageView flowImageview,
      ImageView imgAnimationEntry, ImageView ivBookBg, ImageView ivCoreWordIcon, ImageView ivVip,
      LinearLayout llBookDetailSound, LinearLayout llDetailsGuideInfoTop,
      LinearLayout llDetailsWordThemTimes, ConstraintLayout llWordsList,
      RoundFrameLayout rflBookCover, Space spaceView, SVGAImageView svgaNextGuide,
      TextView tvCoreWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailLevel = bookDetailLevel;
    this.bookDetailReadingTimeValue = bookDetailReadingTimeValue;
    this.bookDetailSound = bookDetailSound;
    this.bookDetailThemeValue = bookDetailThemeValue;
    this.bookDetailTitle = bookDetailTitle;
    this.bookDetailWordsCountValue = bookDetailWordsCountValue;
    this.clBookDetailsGuideLeft = clBookDetailsGuideLeft;
    this.descLayout = descLayout;
    this.flWordsList = flWordsList;
    this.flowButtonContinue = flowButtonContinue;
    this.flowImageview = flowImageview;
    this.imgAnimationEntry = imgAnimationEntry;
    this.ivBookBg = ivBookBg;
    this.ivCoreWordIcon = ivCoreWordIcon;
    this.ivVip = ivVip;
    this.llBookDetailSound = llBookDetailSound;
    this.llDetailsGuideInfoTop = llDetailsGuideInfoTop;
    this.llDetailsWordThemTimes = llDetailsWordThemTimes;
    this.llWordsList = llWordsList;
    this.rflBookCover = rflBookCover;
    this.spaceView = spaceView;
    this.svgaNextGuide = svgaNextGuide;
    this.tvCoreWordTitle = tvCoreWordTitle;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default, which may be null, and
   * forwards to the four-argument overload.
   */
  @NonNull
  public static FlowBookDetailGuideViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookDetailGuideViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for it. With
    // attachToRoot true the inflated view is added to root. With a non-null root and false it only
    // takes root's layout params and stays detached.
    return ViewDataBinding.<FlowBookDetailGuideViewV3Binding>inflateInternal(inflater, R.layout.flow_book_detail_guide_view_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FlowBookDetailGuideViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowBookDetailGuideViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and gets no layout params
    // from a parent; the caller must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<FlowBookDetailGuideViewV3Binding>inflateInternal(inflater, R.layout.flow_book_detail_guide_view_v3, null, false, component);
  }

  /**
   * Looks up the binding for an already inflated view rather than inflating a new one, using the
   * default component.
   */
  public static FlowBookDetailGuideViewV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowBookDetailGuideViewV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on the given view, and the
    // result is cast to this type, so the view must come from this same layout.
    return (FlowBookDetailGuideViewV3Binding)bind(component, view, R.layout.flow_book_detail_guide_view_v3);
  }
}
