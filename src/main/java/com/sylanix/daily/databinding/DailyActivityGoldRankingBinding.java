/*
 * Gives screens typed access to the gold ranking layout: twelve views with ids, including the
 * custom RankTitleView. The Impl subclass passes them into the constructor in slot order. inflate
 * and bind forward to ViewDataBinding with the default binding component.
 */
package com.sylanix.daily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.daily.R;

/**
 * Typed handle to the views of R.layout.daily_activity_gold_ranking, set once in the constructor.
 */
public abstract class DailyActivityGoldRankingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarIv;

  @NonNull
  public final android.widget.TextView coinGoldBtn;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankRv;

  @NonNull
  public final android.widget.TextView rankTipBillTv;

  @NonNull
  public final android.widget.TextView rankTipTv;

  /**
   * A custom view class; the Impl casts slot 8 to it, so a different view class under
   * rank_title_view in the layout throws ClassCastException at construction.
   */
  @NonNull
  public final com.sylanix.daily.view.RankTitleView rankTitleView;

  @NonNull
  public final android.widget.ImageView tipIv;

  @NonNull
  public final android.widget.TextView totalGoldTv;

  @NonNull
  public final android.widget.TextView totalScoreTv;

  @NonNull
  public final android.widget.TextView weekScoreTv;


  /**
   * The parameter order follows the id names alphabetically and must match the order of the Impl's
   * casts, slots 1 to 12. Swapping two arguments of the same type, such as two TextViews, would
   * still compile but bind the wrong views.
   */
  protected DailyActivityGoldRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarIv, android.widget.TextView coinGoldBtn, android.widget.ImageView ivBack, android.widget.TextView nameTv, androidx.recyclerview.widget.RecyclerView rankRv, android.widget.TextView rankTipBillTv, android.widget.TextView rankTipTv, com.sylanix.daily.view.RankTitleView rankTitleView, android.widget.ImageView tipIv, android.widget.TextView totalGoldTv, android.widget.TextView totalScoreTv, android.widget.TextView weekScoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.coinGoldBtn = coinGoldBtn;
    this.ivBack = ivBack;
    this.nameTv = nameTv;
    this.rankRv = rankRv;
    this.rankTipBillTv = rankTipBillTv;
    this.rankTipTv = rankTipTv;
    this.rankTitleView = rankTitleView;
    this.tipIv = tipIv;
    this.totalGoldTv = totalGoldTv;
    this.totalScoreTv = totalScoreTv;
    this.weekScoreTv = weekScoreTv;
  }

  @NonNull
  public static DailyActivityGoldRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DailyActivityGoldRankingBinding>inflateInternal(inflater, R.layout.daily_activity_gold_ranking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyActivityGoldRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static DailyActivityGoldRankingBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the cast assumes the mapper returns this layout's
    // binding.
    return (DailyActivityGoldRankingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.daily_activity_gold_ranking);
  }
}
