/*
 * Holds the five views of the signed-in-elsewhere notice and offers static factories that inflate
 * that layout or wrap a view already built from it. Overloads without a component pass the library
 * default to the deprecated ones, which call into ViewDataBinding. The subclass in this package
 * finds the views by id and passes them in alphabetical field order, while its slots follow the
 * order of the ids in the layout.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for dialog_login_offline_tip. Full-screen notice that the account was signed in elsewhere: switch account (left) or restore the login (right), with a loading indicator.
 * Fields are in alphabetical order.
 */
public abstract class DialogLoginOfflineTipBinding extends ViewDataBinding {
  /**
   * Slot 3 of the subclass's view array, found by R.id.btn_left.
   */
  @NonNull
  public final Button btnLeft;

  /**
   * Slot 4, found by R.id.btn_right.
   */
  @NonNull
  public final Button btnRight;

  /**
   * Slot 5, found by R.id.loading.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Slot 2, found by R.id.tv_content.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Slot 1, found by R.id.tv_title; the FrameLayout root in slot 0 stays private to the subclass.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes slots 3, 4, 5, 2, 1 in this order and a count of 0 watched fields.
   */
  protected DialogLoginOfflineTipBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft, Button btnRight, ProgressBar loading, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.loading = loading;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLoginOfflineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginOfflineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only gives layout parameters and the caller adds the view.
    return ViewDataBinding.<DialogLoginOfflineTipBinding>inflateInternal(inflater, R.layout.dialog_login_offline_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginOfflineTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginOfflineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is detached until the caller places it.
    return ViewDataBinding.<DialogLoginOfflineTipBinding>inflateInternal(inflater, R.layout.dialog_login_offline_tip, null, false, component);
  }

  @NonNull
  public static DialogLoginOfflineTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginOfflineTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_login_offline_tip for the binding to be created.
    return (DialogLoginOfflineTipBinding)bind(component, view, R.layout.dialog_login_offline_tip);
  }
}
