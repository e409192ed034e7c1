/*
 * Base type for the binding of the shop layout. It exposes four entrance views of different custom
 * types as final fields. The static inflate and bind methods let the androidx data binding library
 * build the concrete subclass, whose constructor passes in the four views found by id.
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
 * Typed handle to the views of R.layout.flow_activity_main_page_202411_shop, set once in the constructor.
 */
public abstract class FlowActivityMainPage202411ShopBinding extends ViewDataBinding {
  @NonNull
  public final com.garrora.studyflow.view.ActivityEntranceView ivActivityHub;

  @NonNull
  public final com.garrora.live.view.LiveEntranceView levLiveEnter;

  /**
   * ShopEntranceIconView with id svg_shop. Its type is fixed here, so changing the view's class in
   * the layout also changes this field's type.
   */
  @NonNull
  public final com.sylanix.businesslib.view.ShopEntranceIconView svgShop;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaLiveEntrance;


  /**
   * The four views arrive in slot order 1 to 4 from the subclass's bindings array.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FlowActivityMainPage202411ShopBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrora.studyflow.view.ActivityEntranceView ivActivityHub, com.garrora.live.view.LiveEntranceView levLiveEnter, com.sylanix.businesslib.view.ShopEntranceIconView svgShop, com.opensource.svgaplayer.SVGAImageView svgaLiveEntrance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityHub = ivActivityHub;
    this.levLiveEnter = levLiveEnter;
    this.svgShop = svgShop;
    this.svgaLiveEntrance = svgaLiveEntrance;
  }

  @NonNull
  public static FlowActivityMainPage202411ShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the shop layout and returns its binding. With attachToRoot true, the
    // tree is also added to root.
    return ViewDataBinding.<FlowActivityMainPage202411ShopBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainPage202411ShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainPage202411ShopBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from the shop layout, cast to this base
    // type.
    return (FlowActivityMainPage202411ShopBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_page_202411_shop);
  }
}
