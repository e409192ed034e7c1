/*
 * Declares the typed handle for flow_activity_works_rank: final references to the layout's views
 * and one included item binding, plus static inflate and bind entry points. A subclass resolves
 * these from the inflated tree and passes them to the constructor in its fixed parameter order,
 * after which the fields never change. Callers create an instance either by inflating the layout
 * or by binding to a view already inflated from it. The overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated ones.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.library.R;
import com.sylanix.library.view.LibraryRankTabView;

public abstract class FlowActivityWorksRankBinding extends ViewDataBinding {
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
   * A Guideline is a ConstraintLayout anchor that draws nothing. It only gives other children of
   * that layout a line to constrain against.
   */
  @NonNull
  public final Guideline cardViewBottomGuideline;

  @NonNull
  public final ConstraintLayout clHaveContent;

  @NonNull
  public final ConstraintLayout clNoContent;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clWorks;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final FrameLayout flFrame;

  /**
   * This holds the binding of an included layout, not a view. Its views are reached through
   * itemSelfRank's own fields.
   */
  @NonNull
  public final FlowItemWorksRankBinding itemSelfRank;

  @NonNull
  public final ImageView ivFabulous;

  @NonNull
  public final ImageView ivNextBook;

  @NonNull
  public final ImageView ivNoContent;

  @NonNull
  public final AppCompatImageView ivSevenPlan;

  /**
   * ImageFilterView is the ConstraintLayout image view that can round its corners and adjust its
   * image's colours.
   */
  @NonNull
  public final ImageFilterView ivWorkCover;

  @NonNull
  public final ImageView ivWorks;

  @NonNull
  public final LinearLayoutCompat lBottomAction;

  @NonNull
  public final LinearLayoutCompat lWorksCount;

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

  @NonNull
  public final RelativeLayout rlSelfRank;

  /**
   * The RecyclerView shows no items until an adapter is set on it.
   */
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
   * Parameters are sorted by field name in character-code order, so lWorksCount comes before
   * layoutNext because uppercase W sorts before lowercase a. A subclass must pass each view at
   * exactly this position. Neighbours of the same type, such as ivNextBook and ivNoContent, would
   * be swapped without any compile error.
   */
  protected FlowActivityWorksRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, ImageView btnHome, ImageView btnNextPage,
      ImageView btnNextPageType, ImageView btnShare, AppCompatImageView btnTips,
      Guideline cardViewBottomGuideline, ConstraintLayout clHaveContent, ConstraintLayout clNoContent,
      ConstraintLayout clRank, ConstraintLayout clWorks, CardView cvContainer, FrameLayout flFrame,
      FlowItemWorksRankBinding itemSelfRank, ImageView ivFabulous, ImageView ivNextBook,
      ImageView ivNoContent, AppCompatImageView ivSevenPlan, ImageFilterView ivWorkCover,
      ImageView ivWorks, LinearLayoutCompat lBottomAction, LinearLayoutCompat lWorksCount,
      RelativeLayout layoutNext, LinearLayoutCompat llFabulous, LinearLayoutCompat llReadPlan,
      ProgressBar pbProgressBar, LibraryRankTabView rankTabView, RelativeLayout rlSelfRank,
      RecyclerView rvRank, TextView tvBookName, TextView tvFabulousCount, TextView tvProgress,
      TextView tvWorksCount) {
    // _localFieldCount goes to ViewDataBinding unchanged. This class registers no observed fields
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnNextPage = btnNextPage;
    this.btnNextPageType = btnNextPageType;
    this.btnShare = btnShare;
    this.btnTips = btnTips;
    this.cardViewBottomGuideline = cardViewBottomGuideline;
    this.clHaveContent = clHaveContent;
    this.clNoContent = clNoContent;
    this.clRank = clRank;
    this.clWorks = clWorks;
    this.cvContainer = cvContainer;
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

  @NonNull
  public static FlowActivityWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates flow_activity_works_rank. If attachToRoot is true and root is non-null, the new
    // tree is added to root.
    return ViewDataBinding.<FlowActivityWorksRankBinding>inflateInternal(inflater, R.layout.flow_activity_works_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityWorksRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityWorksRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no container layout parameters until the
    // caller adds it.
    return ViewDataBinding.<FlowActivityWorksRankBinding>inflateInternal(inflater, R.layout.flow_activity_works_rank, null, false, component);
  }

  public static FlowActivityWorksRankBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityWorksRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from flow_activity_works_rank. The lookup is keyed by that layout id, and
    // its result is cast to this type.
    return (FlowActivityWorksRankBinding)bind(component, view, R.layout.flow_activity_works_rank);
  }
}
