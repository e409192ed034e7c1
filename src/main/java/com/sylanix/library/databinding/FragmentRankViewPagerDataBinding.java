package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of fragment_rank_view_pager_data (Library part 1: written in the form of the generated
 * bindings beside it).
 */
public abstract class FragmentRankViewPagerDataBinding extends ViewDataBinding {
  protected FragmentRankViewPagerDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRankViewPagerDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRankViewPagerDataBinding>inflateInternal(inflater, R.layout.fragment_rank_view_pager_data, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankViewPagerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRankViewPagerDataBinding bind(@NonNull View view) {
    return (FragmentRankViewPagerDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rank_view_pager_data);
  }
}
