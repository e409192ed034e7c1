/*
 * Typed handle for the fm_main_activity_v6 view tree, holding 22 final view references:
 * ImageViews, text labels, SVGA animation views, a ViewPager2 with the package's own
 * ViewPager2Indicator, and a Guideline. It does no binding itself. Its static inflate and bind
 * methods route through ViewDataBinding with R.layout.fm_main_activity_v6. The package mapper
 * answers that id with FmMainActivityV6BindingImpl once the root's tag matches. Callers reach the
 * views directly through these fields.
 */
package com.sylanix.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.fm.R;
import com.sylanix.fm.mvp.v6.indicator.ViewPager2Indicator;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class FmMainActivityV6Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView clockTime;

  @NonNull
  public final ImageView fmBack;

  @NonNull
  public final SVGAImageView fmBgSvga;

  @NonNull
  public final ImageView fmClock;

  @NonNull
  public final ImageView fmCover;

  @NonNull
  public final ImageView fmCoverBg;

  @NonNull
  public final SVGAImageView fmCoverSvgaBg;

  @NonNull
  public final ImageView fmFavorite;

  /**
   * Typed with the package's own indicator class rather than a platform widget, so the layout's
   * view at this id must be of that class.
   */
  @NonNull
  public final ViewPager2Indicator fmIndicator;

  @NonNull
  public final SVGAImageView fmLeftPopo;

  @NonNull
  public final TextView fmLevel;

  @NonNull
  public final ImageView fmMore;

  @NonNull
  public final TextView fmName;

  @NonNull
  public final ImageView fmNext;

  @NonNull
  public final ImageView fmPlayPause;

  @NonNull
  public final ImageView fmPrevious;

  @NonNull
  public final ImageView fmRepeat;

  @NonNull
  public final SVGAImageView fmRightPopo;

  /**
   * A ConstraintLayout Guideline draws nothing; it only serves as an anchor that other views are
   * positioned against.
   */
  @NonNull
  public final Guideline fmVerticalLine;

  @NonNull
  public final ViewPager2 fmViewpager;

  @NonNull
  public final TextView fmWordsCount;

  @NonNull
  public final SVGAImageView svgaMusic;

  /**
   * The parameters follow the alphabetical order of the field names. Ten are ImageView, five are
   * SVGAImageView and three are TextView, so swapping two arguments of the same type still
   * compiles but wires the wrong view into a field. Any caller must keep this exact order.
   */
  protected FmMainActivityV6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView clockTime, ImageView fmBack, SVGAImageView fmBgSvga, ImageView fmClock,
      ImageView fmCover, ImageView fmCoverBg, SVGAImageView fmCoverSvgaBg, ImageView fmFavorite,
      ViewPager2Indicator fmIndicator, SVGAImageView fmLeftPopo, TextView fmLevel, ImageView fmMore,
      TextView fmName, ImageView fmNext, ImageView fmPlayPause, ImageView fmPrevious,
      ImageView fmRepeat, SVGAImageView fmRightPopo, Guideline fmVerticalLine,
      ViewPager2 fmViewpager, TextView fmWordsCount, SVGAImageView svgaMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockTime = clockTime;
    this.fmBack = fmBack;
    this.fmBgSvga = fmBgSvga;
    this.fmClock = fmClock;
    this.fmCover = fmCover;
    this.fmCoverBg = fmCoverBg;
    this.fmCoverSvgaBg = fmCoverSvgaBg;
    this.fmFavorite = fmFavorite;
    this.fmIndicator = fmIndicator;
    this.fmLeftPopo = fmLeftPopo;
    this.fmLevel = fmLevel;
    this.fmMore = fmMore;
    this.fmName = fmName;
    this.fmNext = fmNext;
    this.fmPlayPause = fmPlayPause;
    this.fmPrevious = fmPrevious;
    this.fmRepeat = fmRepeat;
    this.fmRightPopo = fmRightPopo;
    this.fmVerticalLine = fmVerticalLine;
    this.fmViewpager = fmViewpager;
    this.fmWordsCount = fmWordsCount;
    this.svgaMusic = svgaMusic;
  }

  @NonNull
  public static FmMainActivityV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If root is null, attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmMainActivityV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FmMainActivityV6Binding>inflateInternal(inflater, R.layout.fm_main_activity_v6, root, attachToRoot, component);
  }

  @NonNull
  public static FmMainActivityV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmMainActivityV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not applied until the caller adds
    // the view to a container.
    return ViewDataBinding.<FmMainActivityV6Binding>inflateInternal(inflater, R.layout.fm_main_activity_v6, null, false, component);
  }

  public static FmMainActivityV6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmMainActivityV6Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast relies on the lookup returning this layout's
    // binding, and a root whose tag does not match this layout makes the package mapper throw.
    return (FmMainActivityV6Binding)bind(component, view, R.layout.fm_main_activity_v6);
  }
}
