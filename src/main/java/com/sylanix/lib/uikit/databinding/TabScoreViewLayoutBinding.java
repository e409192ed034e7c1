/*
 * Gives typed access to six views of the tab_score_view_layout layout: the rounded score frame,
 * its background image, the score list, two arrow images and an SVGA animation view. Callers get
 * an instance from a static inflate method, which inflates the layout resource, or from bind,
 * which wraps a view tree already inflated from it. Both routes go through the data binding
 * runtime, which builds the concrete subclass and fills the final view fields through the
 * protected constructor.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;

/**
 * Binding for the tab_score_view_layout layout. The score strip of TabScoreView with its open/close arrow and the star animation.
 */
public abstract class TabScoreViewLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the life of the binding.
   */
  @NonNull
  public final RoundFrameLayout flScoreData;

  @NonNull
  public final ImageView ivTabScoreDataBg;

  @NonNull
  public final RecyclerView rvScoreData;

  @NonNull
  public final ImageView ivUpDownView;

  @NonNull
  public final ImageView ivFlagArrow;

  @NonNull
  public final SVGAImageView svgStartAnim;

  /**
   * Only subclasses call this, passing the views already found in the inflated tree in exactly
   * this parameter order, plus the number of observed-field slots the base class should reserve.
   */
  protected TabScoreViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout flScoreData,
      ImageView ivTabScoreDataBg,
      RecyclerView rvScoreData,
      ImageView ivUpDownView,
      ImageView ivFlagArrow,
      SVGAImageView svgStartAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flScoreData = flScoreData;
    this.ivTabScoreDataBg = ivTabScoreDataBg;
    this.rvScoreData = rvScoreData;
    this.ivUpDownView = ivUpDownView;
    this.ivFlagArrow = ivFlagArrow;
    this.svgStartAnim = svgStartAnim;
  }

  @NonNull
  public static TabScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component registered with DataBindingUtil, which may be null, and goes
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new root view; with
    // true, the inflated tree is also added to root.
    return ViewDataBinding.<TabScoreViewLayoutBinding>inflateInternal(inflater, R.layout.tab_score_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TabScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to apply to and the
    // caller must add the view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<TabScoreViewLayoutBinding>inflateInternal(inflater, R.layout.tab_score_view_layout, null, false, component);
  }

  @NonNull
  public static TabScoreViewLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from tab_score_view_layout instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabScoreViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id; the cast relies on the
    // runtime mapping this layout to a subclass of this type.
    return (TabScoreViewLayoutBinding)bind(component, view, R.layout.tab_score_view_layout);
  }
}
