package com.sylanix.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.host.R;
import com.sylanix.host.mvp.aianimation.view.TabGroupIndicatorView;

/**
 * Each final field is a view with an id in activity_aianimation_list_v5. They are assigned once in the
 * constructor.
 */
public abstract class ActivityAianimationListV5Binding extends ViewDataBinding {
  @NonNull
  public final TabGroupIndicatorView tabIndicator;

  @NonNull
  public final TextView textLoadInfo;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The order must match the Impl's call, which passes array slots tabIndicator=1, textLoadInfo=3, viewPager2=2.
   */
  protected ActivityAianimationListV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabGroupIndicatorView tabIndicator,
      TextView textLoadInfo,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.textLoadInfo = textLoadInfo;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityAianimationListV5Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAianimationListV5Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAianimationListV5Binding>inflateInternal(inflater, R.layout.activity_aianimation_list_v5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAianimationListV5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAianimationListV5Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityAianimationListV5Binding>inflateInternal(inflater, R.layout.activity_aianimation_list_v5, null, false, component);
  }

  public static ActivityAianimationListV5Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAianimationListV5Binding bind(View view, Object component) {
    // Goes through the data binding mapper, which throws when the view's tag is missing or wrong
    // for this layout.
    return (ActivityAianimationListV5Binding)bind(component, view, R.layout.activity_aianimation_list_v5);
  }
}
