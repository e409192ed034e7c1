/*
 * Holds typed references to the twenty-two views of the paymentv6_layout layout, plus static
 * factories that inflate it or attach to an existing view of it. Every factory funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.paymentv6_layout.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass fills the final fields through the protected constructor, so each field is set exactly
 * once, when the binding is built.
 */
package com.sylanix.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.payment.R;

public abstract class Paymentv6LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout buyAnimLayout;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final FrameLayout buyLl;

  @NonNull
  public final LinearLayout fuliLayout;

  /**
   * A ConstraintLayout Barrier is a helper positioned from the views it references. It is exposed
   * like any other view here.
   */
  @NonNull
  public final Barrier fuliTopBarrier;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout payAgreement;

  @NonNull
  public final ImageView paymentAd;

  /**
   * An AdapterViewFlipper shows one adapter item at a time, so the items come from whatever
   * adapter is set on it.
   */
  @NonNull
  public final AdapterViewFlipper paymentAdList;

  @NonNull
  public final CountdownView paymentCountdown;

  @NonNull
  public final ImageView paymentCustomer;

  @NonNull
  public final RecyclerView paymentsList;

  @NonNull
  public final Barrier paymentsListTopBarrier;

  /**
   * The subclass fills this field from slot 0, the layout's root, so it is the same view the
   * binding is registered on.
   */
  @NonNull
  public final ConstraintLayout paymentv6Root;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvBayNow;

  /**
   * Arguments arrive in alphabetical field order, not layout order. The subclass's casts must
   * follow this exact sequence, or views of the same type, such as the four ImageViews, would be
   * swapped silently.
   */
  protected Paymentv6LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, FrameLayout buyAnimLayout, LinearLayout buyLayout, FrameLayout buyLl,
      LinearLayout fuliLayout, Barrier fuliTopBarrier, ConstraintLayout goodsLayout,
      RecyclerView goodsList, ImageView headerImg, NestedScrollView nestedScrollView,
      LinearLayout payAgreement, ImageView paymentAd, AdapterViewFlipper paymentAdList,
      CountdownView paymentCountdown, ImageView paymentCustomer, RecyclerView paymentsList,
      Barrier paymentsListTopBarrier, ConstraintLayout paymentv6Root, TextView productName,
      TextView productPrice, LinearLayout tabLayout, TextView tvBayNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.buyAnimLayout = buyAnimLayout;
    this.buyLayout = buyLayout;
    this.buyLl = buyLl;
    this.fuliLayout = fuliLayout;
    this.fuliTopBarrier = fuliTopBarrier;
    this.goodsLayout = goodsLayout;
    this.goodsList = goodsList;
    this.headerImg = headerImg;
    this.nestedScrollView = nestedScrollView;
    this.payAgreement = payAgreement;
    this.paymentAd = paymentAd;
    this.paymentAdList = paymentAdList;
    this.paymentCountdown = paymentCountdown;
    this.paymentCustomer = paymentCustomer;
    this.paymentsList = paymentsList;
    this.paymentsListTopBarrier = paymentsListTopBarrier;
    this.paymentv6Root = paymentv6Root;
    this.productName = productName;
    this.productPrice = productPrice;
    this.tabLayout = tabLayout;
    this.tvBayNow = tvBayNow;
  }

  @NonNull
  public static Paymentv6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflateInternal with a null root and attachToRoot false, so the result is not
    // placed in any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Paymentv6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Paymentv6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding tied to the new view, typed
    // as this class.
    return ViewDataBinding.<Paymentv6LayoutBinding>inflateInternal(inflater, R.layout.paymentv6_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Paymentv6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Paymentv6LayoutBinding>inflateInternal(inflater, R.layout.paymentv6_layout, null, false, component);
  }

  @NonNull
  public static Paymentv6LayoutBinding bind(@NonNull View view) {
    // The view must have been inflated from paymentv6_layout, because the cast in the overload
    // assumes the binding found for it is of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Paymentv6LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (Paymentv6LayoutBinding) ViewDataBinding.bind(component, view, R.layout.paymentv6_layout);
  }
}
