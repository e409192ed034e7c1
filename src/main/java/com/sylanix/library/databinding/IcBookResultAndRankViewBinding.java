/*
 * Exposes the views of the ic_book_result_and_rank_view layout as public final fields and gives
 * static ways to inflate that layout or to attach to a view already inflated from it. The shorter
 * inflate and bind overloads fetch the default binding component from DataBindingUtil and pass it
 * to the deprecated overloads. Those overloads hand R.layout.ic_book_result_and_rank_view to the
 * ViewDataBinding base class. A subclass supplies every view to the protected constructor, so code
 * reads views from these fields instead of looking them up by id.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;
import com.sylanix.library.new_version.sharev2.view.ReadBookIndicatorView;
import com.sylanix.library.new_version.sharev2.view.StudyResultOnTheListView;

public abstract class IcBookResultAndRankViewBinding extends ViewDataBinding {
  @NonNull
  public final StudyResultOnTheListView animGoOnTheList;

  @NonNull
  public final RoundFrameLayout flMyRankItem;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a view;
   * its own fields reach the views inside the rank item.
   */
  @NonNull
  public final ItemStudyResultV2RankBinding icMyRankItem;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llRankReward;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final ReadBookIndicatorView tlLayout;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final RoundTextView tvRegionHelp;

  @NonNull
  public final ViewPager2 vp2Rank;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks;
   * IcBookResultAndRankViewBindingImpl passes 1, for the included rank item binding.
   */
  protected IcBookResultAndRankViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StudyResultOnTheListView animGoOnTheList, RoundFrameLayout flMyRankItem,
      ItemStudyResultV2RankBinding icMyRankItem, ImageView ivBookCover, ImageView ivChange,
      LinearLayout llRankReward, LinearLayout llRegion, ReadBookIndicatorView tlLayout,
      TextView tvBookName, TextView tvFraction, TextView tvRegion, RoundTextView tvRegionHelp,
      ViewPager2 vp2Rank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animGoOnTheList = animGoOnTheList;
    this.flMyRankItem = flMyRankItem;
    this.icMyRankItem = icMyRankItem;
    this.ivBookCover = ivBookCover;
    this.ivChange = ivChange;
    this.llRankReward = llRankReward;
    this.llRegion = llRegion;
    this.tlLayout = tlLayout;
    this.tvBookName = tvBookName;
    this.tvFraction = tvFraction;
    this.tvRegion = tvRegion;
    this.tvRegionHelp = tvRegionHelp;
    this.vp2Rank = vp2Rank;
  }

  @NonNull
  public static IcBookResultAndRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcBookResultAndRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is left unattached.
    return ViewDataBinding.<IcBookResultAndRankViewBinding>inflateInternal(inflater, R.layout.ic_book_result_and_rank_view, root, attachToRoot, component);
  }

  @NonNull
  public static IcBookResultAndRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcBookResultAndRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back unattached and
    // without layout parameters from any parent.
    return ViewDataBinding.<IcBookResultAndRankViewBinding>inflateInternal(inflater, R.layout.ic_book_result_and_rank_view, null, false, component);
  }

  public static IcBookResultAndRankViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcBookResultAndRankViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's resource id, and its result is cast to this type.
    return (IcBookResultAndRankViewBinding)bind(component, view, R.layout.ic_book_result_and_rank_view);
  }
}
