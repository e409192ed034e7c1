/*
 * Exposes the two views of the activity_pay_success_yingwu layout as typed fields, with factory
 * methods for the binding. inflate creates a new tree from R.layout.activity_pay_success_yingwu,
 * and bind attaches to one already inflated. Both pass through ViewDataBinding with the default
 * binding component.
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
 * Binding of activity_pay_success_yingwu: the views that its screen uses.
 */
public abstract class ActivityPaySuccessYingwuBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the views mapped by id.
   */
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.TextView btnSure;

  protected ActivityPaySuccessYingwuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnBack,
      android.widget.TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSure = btnSure;
  }

  @NonNull
  public static ActivityPaySuccessYingwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters; attachToRoot also adds the new tree to root.
    return ViewDataBinding.<ActivityPaySuccessYingwuBinding>inflateInternal(inflater, R.layout.activity_pay_success_yingwu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessYingwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left detached.
    return ViewDataBinding.<ActivityPaySuccessYingwuBinding>inflateInternal(inflater, R.layout.activity_pay_success_yingwu, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessYingwuBinding bind(@NonNull View view) {
    // view must be this layout's root; the binding returned for it is cast to this type.
    return (ActivityPaySuccessYingwuBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_success_yingwu);
  }
}
