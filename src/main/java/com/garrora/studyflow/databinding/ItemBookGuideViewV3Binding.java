/*
 * Gives a binding for the book guide item layout, which has no views with ids and so no view
 * fields. inflate creates the views and bind wraps existing ones, both through the default
 * DataBindingUtil component and this layout's resource id. The root view stays reachable through
 * the base class.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.item_book_guide_view_v3, set once in the constructor.
 */
public abstract class ItemBookGuideViewV3Binding extends ViewDataBinding {

  /**
   * Only forwards to the base class; there are no views to store.
   */
  protected ItemBookGuideViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBookGuideViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBookGuideViewV3Binding>inflateInternal(inflater, R.layout.item_book_guide_view_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookGuideViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * The view should have been inflated from item_book_guide_view_v3 for the cast to hold.
   */
  public static ItemBookGuideViewV3Binding bind(@NonNull View view) {
    return (ItemBookGuideViewV3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_book_guide_view_v3);
  }
}
