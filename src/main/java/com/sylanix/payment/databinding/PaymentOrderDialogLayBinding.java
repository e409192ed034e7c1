/*
 * Exposes typed references to the views of the payment_order_dialog_lay layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.payment_order_dialog_lay. The concrete subclass supplies the view references through
 * the protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.view.GoodsView;

public abstract class PaymentOrderDialogLayBinding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout bottomLay;

  @NonNull
  public final GoodsView goodsView;

  @NonNull
  public final View goodsViewDivider;

  @NonNull
  public final TextView orderPayNow;

  @NonNull
  public final CheckBox payAgreementCb;

  @NonNull
  public final TextView payAgreementTv;

  @NonNull
  public final RecyclerView paymentTypeRv;

  @NonNull
  public final TextView popupProductNameTv;

  @NonNull
  public final TextView popupProductPriceTvBig;

  @NonNull
  public final TextView popupProductPriceTvSmall;

  /**
   * The subclass passes the mapped views by position in this parameter order. Swapping two
   * arguments of the same type, such as two of the four TextViews, would still compile but would
   * wire the wrong views.
   */
  protected PaymentOrderDialogLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout bottomLay, GoodsView goodsView, View goodsViewDivider,
      TextView orderPayNow, CheckBox payAgreementCb, TextView payAgreementTv,
      RecyclerView paymentTypeRv, TextView popupProductNameTv, TextView popupProductPriceTvBig,
      TextView popupProductPriceTvSmall) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLay = bottomLay;
    this.goodsView = goodsView;
    this.goodsViewDivider = goodsViewDivider;
    this.orderPayNow = orderPayNow;
    this.payAgreementCb = payAgreementCb;
    this.payAgreementTv = payAgreementTv;
    this.paymentTypeRv = paymentTypeRv;
    this.popupProductNameTv = popupProductNameTv;
    this.popupProductPriceTvBig = popupProductPriceTvBig;
    this.popupProductPriceTvSmall = popupProductPriceTvSmall;
  }

  @NonNull
  public static PaymentOrderDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the Object-component overload, which inflates with a null root and attachToRoot
    // false, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentOrderDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentOrderDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding tied to the
    // inflated view, typed as this class.
    return ViewDataBinding.<PaymentOrderDialogLayBinding>inflateInternal(inflater, R.layout.payment_order_dialog_lay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PaymentOrderDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentOrderDialogLayBinding>inflateInternal(inflater, R.layout.payment_order_dialog_lay, null, false, component);
  }

  @NonNull
  public static PaymentOrderDialogLayBinding bind(@NonNull View view) {
    // The view must come from a payment_order_dialog_lay inflation, because the cast in the
    // overload assumes the binding found for it is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentOrderDialogLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentOrderDialogLayBinding) ViewDataBinding.bind(component, view, R.layout.payment_order_dialog_lay);
  }
}
