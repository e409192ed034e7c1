package com.sylanix.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.host.R;

/**
 * Each final field is a view with an id in activity_protocol_layout. They are assigned once in the
 * constructor.
 */
public abstract class ActivityProtocolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView title;

  /**
   * The order must match the Impl's call, which passes array slots back=1, qrcode=3, title=2.
   */
  protected ActivityProtocolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      ImageView qrcode,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.qrcode = qrcode;
    this.title = title;
  }

  @NonNull
  public static ActivityProtocolLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProtocolLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityProtocolLayoutBinding>inflateInternal(inflater, R.layout.activity_protocol_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProtocolLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProtocolLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityProtocolLayoutBinding>inflateInternal(inflater, R.layout.activity_protocol_layout, null, false, component);
  }

  public static ActivityProtocolLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolLayoutBinding bind(View view, Object component) {
    // Goes through the data binding mapper, which throws when the view's tag is missing or wrong
    // for this layout.
    return (ActivityProtocolLayoutBinding)bind(component, view, R.layout.activity_protocol_layout);
  }
}
