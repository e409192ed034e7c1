/*
 * Exposes the four views of the activity_pay_success layout as typed fields and creates bindings
 * for it. inflate builds a new tree from R.layout.activity_pay_success, and bind wraps a view
 * already inflated from it. Both go through ViewDataBinding with the default binding component,
 * which supplies the concrete implementation.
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
 * Binding of activity_pay_success: the views that its screen uses.
 */
public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor from the view that the implementation found by
   * id.
   */
  @NonNull
  public final android.widget.ImageView backIconIv;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView titleCheck;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIconIv,
      android.widget.TextView title,
      android.widget.ImageView titleCheck,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIconIv = backIconIv;
    this.title = title;
    this.titleCheck = titleCheck;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to root.
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view, so the tree is inflated detached.
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout's tree; the binding found for it is cast
    // to this type.
    return (ActivityPaySuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_success);
  }
}
