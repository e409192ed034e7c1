/*
 * Holds typed, non-null references to the three views of the item_latest_read_menu_layout layout,
 * and gives static factories that either inflate it or wrap a root view inflated from it. The root
 * view itself is exposed as rlLatestReadContent, because the concrete subclass passes the tree's
 * root in that position.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.library.R;

/**
 * Abstract, so an instance comes from inflate or bind rather than from new.
 */
public abstract class ItemLatestReadMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLatestReadIcon;

  @NonNull
  public final RoundLinearLayout rlLatestReadContent;

  @NonNull
  public final TextView tvLatestReadName;

  /**
   * The view parameters must come in the order the subclass passes them. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ItemLatestReadMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLatestReadIcon, RoundLinearLayout rlLatestReadContent,
      TextView tvLatestReadName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLatestReadIcon = ivLatestReadIcon;
    this.rlLatestReadContent = rlLatestReadContent;
    this.tvLatestReadName = tvLatestReadName;
  }

  /**
   * A non-null root with attachToRoot true also adds the new view to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemLatestReadMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReadMenuLayoutBinding>inflateInternal(inflater, R.layout.item_latest_read_menu_layout, root, attachToRoot, component)
    ;
  }

  @NonNull
  public static ItemLatestReadMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLatestReadMenuLayoutBinding>inflateInternal(inflater, R.layout.item_latest_read_menu_layout, null, false, component)
    ;
  }

  @NonNull
  public static ItemLatestReadMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLatestReadMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the view must be the root of item_latest_read_menu_layout.
    return (ItemLatestReadMenuLayoutBinding)bind(component, view, R.layout.item_latest_read_menu_layout)
    ;
  }
}
