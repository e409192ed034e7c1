/*
 * Gives screens typed access to the gold-details list layout. inflate and bind go through
 * ViewDataBinding and the data binding mapper, which builds the Impl subclass and passes the views
 * into the constructor here.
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
 * Typed handle to the views of R.layout.daily_activity_gold_details_list, set once in the constructor.
 */
public abstract class DailyActivityGoldDetailsListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rankRv;

  @NonNull
  public final android.widget.TextView totalGoldTv;

  /**
   * A nested binding for the included no-data view, not a plain view; the Impl registers it as
   * contained so rebinds and the lifecycle owner reach it.
   */
  @NonNull
  public final com.sylanix.lib.uikit.databinding.ViewNoDataWtBinding viewNoDataInclude;


  protected DailyActivityGoldDetailsListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rankRv, android.widget.TextView totalGoldTv, com.sylanix.lib.uikit.databinding.ViewNoDataWtBinding viewNoDataInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rankRv = rankRv;
    this.totalGoldTv = totalGoldTv;
    this.viewNoDataInclude = viewNoDataInclude;
  }

  @NonNull
  public static DailyActivityGoldDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is used; with attachToRoot true the inflated root is added to
    // root.
    return ViewDataBinding.<DailyActivityGoldDetailsListBinding>inflateInternal(inflater, R.layout.daily_activity_gold_details_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyActivityGoldDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static DailyActivityGoldDetailsListBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the cast assumes the mapper returns this layout's
    // binding.
    return (DailyActivityGoldDetailsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.daily_activity_gold_details_list);
  }
}
