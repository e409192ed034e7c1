/*
 * Declares the views of the flow_activity_works_rank_v1 layout as public final fields and provides
 * static factories that inflate that layout or bind a view already inflated from it. The protected
 * constructor sets every field exactly once, using views supplied by the implementing subclass.
 * itemSelfRank holds the binding of the included row layout rather than a view. The factory
 * overloads without a component argument use DataBindingUtil's default component, and every
 * factory names the same layout resource.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundRelativeLayout;
import com.sylanix.library.R;
import com.sylanix.library.view.LibraryRankTabView;

public abstract class FlowActivityWorksRankV1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnNextPage;

  @NonNull
  public final ImageView btnNextPageType;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final AppCompatImageView btnTips;

  /**
   * Typed as FrameLayout in this variant despite its cl prefix, so ConstraintLayout methods are
   * not available through it.
   */
  @NonNull
  public final FrameLayout clHaveContent;

  @NonNull
  public final ConstraintLayout clNoContent;

  @NonNull
  public final FrameLayout clRank;

  @NonNull
  public final ConstraintLayout clWorks;

  @NonNull
  public final FrameLayout flFrame;

  /**
   * Binding of the included row layout; its root sits inside rlSelfRank, which gives access to the
   * row's views through this one object.
   */
  @NonNull
  public final FlowItemWorksRankV1Binding itemSelfRank;

  @NonNull
  public final ImageView ivFabulous;

  @NonNull
  public final ImageView ivNextBook;

  @NonNull
  public final ImageView ivNoContent;

  @NonNull
  public final AppCompatImageView ivSevenPlan;

  @NonNull
  public final AppCompatImageView ivWorkCover;

  @NonNull
  public final ImageView ivWorks;

  @NonNull
  public final LinearLayoutCompat lBottomAction;

  /**
   * Held as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View lWorksCount;

  @NonNull
  public final RelativeLayout layoutNext;

  @NonNull
  public final LinearLayoutCompat llFabulous;

  @NonNull
  public final LinearLayoutCompat llReadPlan;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final LibraryRankTabView rankTabView;

  /**
   * A RoundRelativeLayout from the widget library, and the parent of the included row.
   */
  @NonNull
  public final RoundRelativeLayout rlSelfRank;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvFabulousCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWorksCount;

  /**
   * _localFieldCount sizes the library's table of observed fields; the subclass passes 1. The
   * views must arrive in exactly this order: swapping two arguments of the same type, such as
   * btnHome and btnNextPage, still compiles but binds the wrong view to each field.
   */
  protected FlowActivityWorksRankV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, ImageView btnHome, ImageView btnNextPage,
      ImageView btnNextPageType, ImageView btnShare, AppCompatImageView btnTips,
      FrameLayout clHaveContent, ConstraintLayout clNoContent, FrameLayout clRank,
      ConstraintLayout clWorks, FrameLayout flFrame, FlowItemWorksRankV1Binding itemSelfRank,
      ImageView ivFabulous, ImageView ivNextBook, ImageView ivNoContent,
      AppCompatImageView ivSevenPlan, AppCompatImageView ivWorkCover, ImageView ivWorks,
      LinearLayoutCompat lBottomAction, View lWorksCount, RelativeLayout layoutNext,
      LinearLayoutCompat llFabulous, LinearLayoutCompat llReadPlan, ProgressBar pbProgressBar,
      LibraryRankTabView rankTabView, RoundRelativeLayout rlSelfRank, RecyclerView rvRank,
      TextView tvBookName, TextView tvFabulousCount, TextView tvProgress, TextView tvWorksCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnNextPage = btnNextPage;
    this.btnNextPageType = btnNextPageType;
    this.btnShare = btnShare;
    this.btnTips = btnTips;
    this.clHaveContent = clHaveContent;
    this.clNoContent = clNoContent;
    this.clRank = clRank;
    this.clWorks = clWorks;
    this.flFrame = flFrame;
    this.itemSelfRank = itemSelfRank;
    this.ivFabulous = ivFabulous;
    this.ivNextBook = ivNextBook;
    this.ivNoContent = ivNoContent;
    this.ivSevenPlan = ivSevenPlan;
    this.ivWorkCover = ivWorkCover;
    this.ivWorks = ivWorks;
    this.lBottomAction = lBottomAction;
    this.lWorksCount = lWorksCount;
    this.layoutNext = layoutNext;
    this.llFabulous = llFabulous;
    this.llReadPlan = llReadPlan;
    this.pbProgressBar = pbProgressBar;
    this.rankTabView = rankTabView;
    this.rlSelfRank = rlSelfRank;
    this.rvRank = rvRank;
    this.tvBookName = tvBookName;
    this.tvFabulousCount = tvFabulousCount;
    this.tvProgress = tvProgress;
    this.tvWorksCount = tvWorksCount;
  }

  /**
   * Delegates using DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static FlowActivityWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates flow_activity_works_rank_v1 and attaches the result to parent only
   * when attachToParent is true. It then returns the binding the library creates for that layout.
   */
  @Deprecated
  @NonNull
  public static FlowActivityWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityWorksRankV1Binding>inflateInternal(inflater, R.layout.flow_activity_works_rank_v1, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a
   * container.
   */
  @NonNull
  public static FlowActivityWorksRankV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityWorksRankV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FlowActivityWorksRankV1Binding>inflateInternal(inflater, R.layout.flow_activity_works_rank_v1, null, false, component);
  }

  /**
   * Expects a view that was inflated from flow_activity_works_rank_v1.
   */
  @NonNull
  public static FlowActivityWorksRankV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityWorksRankV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding class registered for this layout
    // resource.
    return (FlowActivityWorksRankV1Binding)bind(component, view, R.layout.flow_activity_works_rank_v1);
  }
}
