/*
 * Exposes the views of the payment_layout_item_trade_history layout as typed fields and creates
 * bindings for it. inflate builds a tree from R.layout.payment_layout_item_trade_history, and bind
 * wraps an existing one. Both go through ViewDataBinding with the default binding component, which
 * chooses the implementation class for the inflated layout.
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
 * Binding of payment_layout_item_trade_history: the views that its screen uses.
 */
public abstract class PaymentLayoutItemTradeHistoryBinding extends ViewDataBinding {
  /**
   * layoutRoot is a LinearLayout mapped by id, separate from the binding's root view; all three
   * fields are set once in the constructor.
   */
  @NonNull
  public final android.widget.LinearLayout layoutRoot;

  @NonNull
  public final android.widget.TextView tvDataFormatted1;

  @NonNull
  public final android.widget.TextView tvRecords;

  protected PaymentLayoutItemTradeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutRoot,
      android.widget.TextView tvDataFormatted1,
      android.widget.TextView tvRecords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.tvDataFormatted1 = tvDataFormatted1;
    this.tvRecords = tvRecords;
  }

  @NonNull
  public static PaymentLayoutItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters; attachToRoot also adds the tree to root.
    return ViewDataBinding.<PaymentLayoutItemTradeHistoryBinding>inflateInternal(inflater, R.layout.payment_layout_item_trade_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentLayoutItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated tree stays detached.
    return ViewDataBinding.<PaymentLayoutItemTradeHistoryBinding>inflateInternal(inflater, R.layout.payment_layout_item_trade_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentLayoutItemTradeHistoryBinding bind(@NonNull View view) {
    // view must be the root of a tree from this layout; the result is cast to this type.
    return (PaymentLayoutItemTradeHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_layout_item_trade_history);
  }
}
