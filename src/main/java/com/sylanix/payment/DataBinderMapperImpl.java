/*
 * Resolves the payment module's Android data binding layouts into their binding classes.
 * getDataBinder first turns a framework layout resource id into one of eight small internal codes
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag string to pick the exact class,
 * including a separate landscape class for the trade history row. getLayoutId runs the other way,
 * from tag string back to resource id, and convertBrIdToString names binding variable ids.
 * collectDependencies supplies the mappers of the libraries this module builds on, so layouts not
 * known here can be resolved by one of them.
 */
package com.sylanix.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.payment.databinding.ActivityGoodsDetailLayoutBindingImpl;
import com.sylanix.payment.databinding.ActivityPaySuccessBindingImpl;
import com.sylanix.payment.databinding.ActivityPaySuccessYingwuBindingImpl;
import com.sylanix.payment.databinding.PaymentLayoutItemTradeHistoryBindingImpl;
import com.sylanix.payment.databinding.PaymentLayoutItemTradeHistoryBindingLandImpl;
import com.sylanix.payment.databinding.PaymentLayoutViewFlipperBindingImpl;
import com.sylanix.payment.databinding.PaymentOrderDialogLayBindingImpl;
import com.sylanix.payment.databinding.Paymentv6LayoutBindingImpl;
import com.sylanix.payment.databinding.Paymentv6SvgaLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
   * stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYGOODSDETAILLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 2;

  private static final int LAYOUT_ACTIVITYPAYSUCCESSYINGWU = 3;

  private static final int LAYOUT_PAYMENTLAYOUTITEMTRADEHISTORY = 4;

  private static final int LAYOUT_PAYMENTLAYOUTVIEWFLIPPER = 5;

  private static final int LAYOUT_PAYMENTORDERDIALOGLAY = 6;

  private static final int LAYOUT_PAYMENTV6LAYOUT = 7;

  private static final int LAYOUT_PAYMENTV6SVGALAYOUT = 8;

  /**
   * Generated R.layout ids are neither small nor contiguous, so this sparse array maps them onto
   * the codes 1 to 8 that the switch in getDataBinder uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail_layout, LAYOUT_ACTIVITYGOODSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_success_yingwu, LAYOUT_ACTIVITYPAYSUCCESSYINGWU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_layout_item_trade_history, LAYOUT_PAYMENTLAYOUTITEMTRADEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_layout_view_flipper, LAYOUT_PAYMENTLAYOUTVIEWFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_order_dialog_lay, LAYOUT_PAYMENTORDERDIALOGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentv6_layout, LAYOUT_PAYMENTV6LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentv6_svga_layout, LAYOUT_PAYMENTV6SVGALAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not registered in the static block yields 0 and skips straight to the null
    // return, leaving the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout folder and file, and it is the only thing that
      // tells apart variants of one layout id, so a view without a tag cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOODSDETAILLAYOUT: {
          if ("layout/activity_goods_detail_layout_0".equals(tag)) {
            return new ActivityGoodsDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSUCCESS: {
          if ("layout/activity_pay_success_0".equals(tag)) {
            return new ActivityPaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSUCCESSYINGWU: {
          if ("layout/activity_pay_success_yingwu_0".equals(tag)) {
            return new ActivityPaySuccessYingwuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_success_yingwu is invalid. Received: " + tag);
        }
        // For example, a view inflated from the landscape folder carries
        // "layout-land/payment_layout_item_trade_history_0". Code 4 fails the first check, passes
        // the second and builds the Land class, while any other tag throws.
        case  LAYOUT_PAYMENTLAYOUTITEMTRADEHISTORY: {
          if ("layout/payment_layout_item_trade_history_0".equals(tag)) {
            return new PaymentLayoutItemTradeHistoryBindingImpl(component, view);
          }
          if ("layout-land/payment_layout_item_trade_history_0".equals(tag)) {
            return new PaymentLayoutItemTradeHistoryBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_layout_item_trade_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLAYOUTVIEWFLIPPER: {
          if ("layout/payment_layout_view_flipper_0".equals(tag)) {
            return new PaymentLayoutViewFlipperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_layout_view_flipper is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTORDERDIALOGLAY: {
          if ("layout/payment_order_dialog_lay_0".equals(tag)) {
            return new PaymentOrderDialogLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_order_dialog_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTV6LAYOUT: {
          if ("layout/paymentv6_layout_0".equals(tag)) {
            return new Paymentv6LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paymentv6_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTV6SVGALAYOUT: {
          if ("layout/paymentv6_svga_layout_0".equals(tag)) {
            return new Paymentv6SvgaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paymentv6_svga_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids of other modules, since every known code either returns a
    // binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a null or empty array no lookup is done. For a layout of this module this overload only
    // requires that the first view has a tag, and it returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both the portrait and the landscape tag of the trade history row map to the same resource
    // id, and an unknown tag also gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are listed, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below, and each call builds new instances
    // of all of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.imageload.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first reads it,
   * because Java initializes a class lazily on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map holds nine entries for eight layouts because the trade history layout has two tags.
     * It is only read after this static block fills it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_goods_detail_layout_0", com.sylanix.payment.R.layout.activity_goods_detail_layout);
      sKeys.put("layout/activity_pay_success_0", com.sylanix.payment.R.layout.activity_pay_success);
      sKeys.put("layout/activity_pay_success_yingwu_0", com.sylanix.payment.R.layout.activity_pay_success_yingwu);
      sKeys.put("layout/payment_layout_item_trade_history_0", com.sylanix.payment.R.layout.payment_layout_item_trade_history);
      sKeys.put("layout-land/payment_layout_item_trade_history_0", com.sylanix.payment.R.layout.payment_layout_item_trade_history);
      sKeys.put("layout/payment_layout_view_flipper_0", com.sylanix.payment.R.layout.payment_layout_view_flipper);
      sKeys.put("layout/payment_order_dialog_lay_0", com.sylanix.payment.R.layout.payment_order_dialog_lay);
      sKeys.put("layout/paymentv6_layout_0", com.sylanix.payment.R.layout.paymentv6_layout);
      sKeys.put("layout/paymentv6_svga_layout_0", com.sylanix.payment.R.layout.paymentv6_svga_layout);
    }
  }
}
