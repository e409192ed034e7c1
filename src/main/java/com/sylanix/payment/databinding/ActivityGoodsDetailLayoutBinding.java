/*
 * Exposes the three views of the activity_goods_detail_layout layout as typed fields and creates
 * bindings for it. The inflate methods build a new view tree from
 * R.layout.activity_goods_detail_layout, while bind wraps one already inflated. Both go through
 * ViewDataBinding with the default binding component, which returns the concrete implementation.
 */
package com.sylanix.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.payment.R;

/**
 * Binding of activity_goods_detail_layout: the views that its screen uses.
 */
public abstract class ActivityGoodsDetailLayoutBinding extends ViewDataBinding {
  /**
   * These fields are assigned once in the constructor, from the views the implementation maps by
   * id.
   */
  @NonNull
  public final android.widget.ImageView backBtn;

  @NonNull
  public final android.widget.TextView goodsBuy;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView goodsDetailRv;

  protected ActivityGoodsDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backBtn,
      android.widget.TextView goodsBuy,
      androidx.recyclerview.widget.RecyclerView goodsDetailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.goodsBuy = goodsBuy;
    this.goodsDetailRv = goodsDetailRv;
  }

  @NonNull
  public static ActivityGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the new tree, and attachToRoot also adds the tree to
    // root.
    return ViewDataBinding.<ActivityGoodsDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_goods_detail_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ActivityGoodsDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_goods_detail_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsDetailLayoutBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout; the result is cast to this type.
    return (ActivityGoodsDetailLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_goods_detail_layout);
  }
}
