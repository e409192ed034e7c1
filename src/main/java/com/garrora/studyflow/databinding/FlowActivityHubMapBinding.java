/*
 * Holds typed references to the twenty-one views of the flow_activity_hub_map layout: the root
 * ConstraintLayout, header images and texts, a countdown, several SVGA animation views, entrance
 * views from the app and a business library, guidelines and a small indicator view. Static inflate
 * and bind methods build the holder, either by inflating this layout or by attaching to a tree
 * that already exists. All of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. A subclass finds the views and passes them in through the protected
 * constructor, in its parameter order.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.ShopEntranceIconView;
import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;
import com.garrora.studyflow.view.ActivityEntranceView;
import com.garrora.studyflow.view.HomeStudyFlowBottomEntryView;

/**
 * Exposes its views as public final fields, so callers reach them directly instead of searching
 * the tree with findViewById.
 */
public abstract class FlowActivityHubMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView headerChangeLevel;

  @NonNull
  public final LinearLayout headerCoinBg;

  @NonNull
  public final ImageFilterView headerIcon;

  @NonNull
  public final AppCompatTextView headerLevel;

  @NonNull
  public final AppCompatTextView headerVip;

  @NonNull
  public final ActivityEntranceView ivActivityHub;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final HomeStudyFlowBottomEntryView rvBottomEntry;

  /**
   * Typed as a ConstraintLayout Guideline despite its name; it only positions other views and
   * draws nothing.
   */
  @NonNull
  public final Guideline space;

  @NonNull
  public final Guideline space2;

  /**
   * Unlike space and space2, this field is a plain android Space widget.
   */
  @NonNull
  public final Space spaceCountDownTop;

  @NonNull
  public final SVGAImageView svgAccompanying;

  @NonNull
  public final SVGAImageView svgGrassland;

  @NonNull
  public final SVGAImageView svgIsland;

  @NonNull
  public final SVGAImageView svgRaz;

  /**
   * Typed as ShopEntranceIconView, not SVGAImageView, although its name begins like the animation
   * fields.
   */
  @NonNull
  public final ShopEntranceIconView svgShop;

  @NonNull
  public final SVGAImageView svgSpell;

  @NonNull
  public final AppCompatTextView userIconCount;

  /**
   * Typed as a bare View, so only generic View calls are available on it without a cast.
   */
  @NonNull
  public final View vActivityDot;

  /**
   * The parameter order is fixed: the subclass passes views positionally, so reordering parameters
   * would assign views to the wrong fields without any compile error where the types match, for
   * example the five SVGAImageView parameters.
   */
  protected FlowActivityHubMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, CountdownView countDownView, ImageView headerBg,
      ImageView headerChangeLevel, LinearLayout headerCoinBg, ImageFilterView headerIcon,
      AppCompatTextView headerLevel, AppCompatTextView headerVip, ActivityEntranceView ivActivityHub,
      ImageView ivCloud, HomeStudyFlowBottomEntryView rvBottomEntry, Guideline space,
      Guideline space2, Space spaceCountDownTop, SVGAImageView svgAccompanying,
      SVGAImageView svgGrassland, SVGAImageView svgIsland, SVGAImageView svgRaz,
      ShopEntranceIconView svgShop, SVGAImageView svgSpell, AppCompatTextView userIconCount,
      View vActivityDot) {
    // The base constructor runs first, and the twenty-one final fields are then assigned one by
    // one from the matching parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.countDownView = countDownView;
    this.headerBg = headerBg;
    this.headerChangeLevel = headerChangeLevel;
    this.headerCoinBg = headerCoinBg;
    this.headerIcon = headerIcon;
    this.headerLevel = headerLevel;
    this.headerVip = headerVip;
    this.ivActivityHub = ivActivityHub;
    this.ivCloud = ivCloud;
    this.rvBottomEntry = rvBottomEntry;
    this.space = space;
    this.space2 = space2;
    this.spaceCountDownTop = spaceCountDownTop;
    this.svgAccompanying = svgAccompanying;
    this.svgGrassland = svgGrassland;
    this.svgIsland = svgIsland;
    this.svgRaz = svgRaz;
    this.svgShop = svgShop;
    this.svgSpell = svgSpell;
    this.userIconCount = userIconCount;
    this.vActivityDot = vActivityDot;
  }

  @NonNull
  public static FlowActivityHubMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component as it stands at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityHubMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityHubMapBinding>inflateInternal(inflater, R.layout.flow_activity_hub_map, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityHubMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityHubMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached, with no parent layout
    // params on its root.
    return ViewDataBinding.<FlowActivityHubMapBinding>inflateInternal(inflater, R.layout.flow_activity_hub_map, null, false, component);
  }

  public static FlowActivityHubMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityHubMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this class.
    return (FlowActivityHubMapBinding)bind(component, view, R.layout.flow_activity_hub_map);
  }
}
