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
 * Typed references to the views of item_study_result_v2_rank (Library part 1: written in the form of the generated
 * bindings beside it).
 */
public abstract class ItemStudyResultV2RankBinding extends ViewDataBinding {
  protected ItemStudyResultV2RankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemStudyResultV2RankBinding>inflateInternal(inflater, R.layout.item_study_result_v2_rank, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStudyResultV2RankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemStudyResultV2RankBinding bind(@NonNull View view) {
    return (ItemStudyResultV2RankBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_study_result_v2_rank);
  }
}
