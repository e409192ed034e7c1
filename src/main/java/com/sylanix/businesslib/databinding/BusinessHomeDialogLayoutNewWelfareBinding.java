/*
 * Holds the three views of the welfare popup layout and offers static factories that either
 * inflate that layout or attach to a view already inflated from it. Each overload without a
 * component fetches the library's default component and forwards to its deprecated twin, which
 * does the work through ViewDataBinding. The concrete subclass in this package looks the views up
 * by id and hands them to the protected constructor, so the final fields are set once per binding.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for business_home_dialog_layout_new_welfare. New-user welfare popup over a dimmed background (fl closes it): the picture and a claim button.
 * Fields are in alphabetical order.
 */
public abstract class BusinessHomeDialogLayoutNewWelfareBinding extends ViewDataBinding {
  /**
   * The layout's root, taken from slot 0 of the subclass's mapped view array.
   */
  @NonNull
  public final FrameLayout fl;

  /**
   * Slot 1 of that array, found by R.id.img.
   */
  @NonNull
  public final ImageView img;

  /**
   * Slot 2, found by R.id.img_get.
   */
  @NonNull
  public final ImageView imgGet;

  /**
   * The local field count is the number of observable fields the binding watches; the subclass
   * passes 0.
   */
  protected BusinessHomeDialogLayoutNewWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fl, ImageView img, ImageView imgGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.img = img;
    this.imgGet = imgGet;
  }

  @NonNull
  public static BusinessHomeDialogLayoutNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is set as the library default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessHomeDialogLayoutNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned root view has no
    // parent yet.
    return ViewDataBinding.<BusinessHomeDialogLayoutNewWelfareBinding>inflateInternal(inflater, R.layout.business_home_dialog_layout_new_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static BusinessHomeDialogLayoutNewWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessHomeDialogLayoutNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the view gets no parent and no layout parameters from one, so the caller
    // must add it to a container.
    return ViewDataBinding.<BusinessHomeDialogLayoutNewWelfareBinding>inflateInternal(inflater, R.layout.business_home_dialog_layout_new_welfare, null, false, component);
  }

  @NonNull
  public static BusinessHomeDialogLayoutNewWelfareBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessHomeDialogLayoutNewWelfareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from business_home_dialog_layout_new_welfare for the binding to be created.
    return (BusinessHomeDialogLayoutNewWelfareBinding)bind(component, view, R.layout.business_home_dialog_layout_new_welfare);
  }
}
