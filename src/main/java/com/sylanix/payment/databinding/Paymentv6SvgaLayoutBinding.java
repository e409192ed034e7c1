/*
 * Exposes the single SVGAImageView of the paymentv6_svga_layout layout, plus static factories that
 * inflate the layout or attach to an existing view of it. Every factory funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.paymentv6_svga_layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.opensource.svgaplayer.SVGAImageView;

public abstract class Paymentv6SvgaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView svgaImageView;

  /**
   * The subclass passes slot 1 of its mapped array here as the SVGAImageView.
   */
  protected Paymentv6SvgaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView svgaImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaImageView = svgaImageView;
  }

  @NonNull
  public static Paymentv6SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflateInternal with a null root and attachToRoot false, so the returned view is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Paymentv6SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Paymentv6SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding tied to the new
    // view.
    return ViewDataBinding.<Paymentv6SvgaLayoutBinding>inflateInternal(inflater, R.layout.paymentv6_svga_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Paymentv6SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Paymentv6SvgaLayoutBinding>inflateInternal(inflater, R.layout.paymentv6_svga_layout, null, false, component);
  }

  @NonNull
  public static Paymentv6SvgaLayoutBinding bind(@NonNull View view) {
    // The view must come from paymentv6_svga_layout, because the cast in the overload depends on
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Paymentv6SvgaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (Paymentv6SvgaLayoutBinding) ViewDataBinding.bind(component, view, R.layout.paymentv6_svga_layout);
  }
}
