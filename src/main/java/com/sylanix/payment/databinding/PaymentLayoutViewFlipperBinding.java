/*
 * Gives typed access to the AdapterViewFlipper in the payment_layout_view_flipper layout. It
 * builds the binding either by inflating that layout or by attaching to a view that was already
 * inflated from it. All three factories pass DataBindingUtil's default component, so every binding
 * made here receives whatever component was set through DataBindingUtil.setDefaultComponent.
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
 * Binding of payment_layout_view_flipper: the views that its screen uses.
 */
public abstract class PaymentLayoutViewFlipperBinding extends ViewDataBinding {
  /**
   * The constructor sets this once to the flipper found in the inflated layout.
   */
  @NonNull
  public final android.widget.AdapterViewFlipper viewFlipper;

  protected PaymentLayoutViewFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.AdapterViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public static PaymentLayoutViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PaymentLayoutViewFlipperBinding>inflateInternal(inflater, R.layout.payment_layout_view_flipper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentLayoutViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-based layout params, and the caller has to
    // attach the returned root itself.
    return ViewDataBinding.<PaymentLayoutViewFlipperBinding>inflateInternal(inflater, R.layout.payment_layout_view_flipper, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentLayoutViewFlipperBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from payment_layout_view_flipper; otherwise the
    // binding returned for it cannot be cast to this type.
    return (PaymentLayoutViewFlipperBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_layout_view_flipper);
  }
}
