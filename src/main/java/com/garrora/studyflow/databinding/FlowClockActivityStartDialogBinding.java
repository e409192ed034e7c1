/*
 * Exposes the three image views of the start dialog as final fields and offers inflate and bind
 * factories that go through DataBindingUtil with the default component; the fields are set once,
 * in the constructor order go, image, close.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Typed handle to the views of R.layout.flow_clock_activity_start_dialog, set once in the constructor.
 */
public abstract class FlowClockActivityStartDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView clockActivityStartGoIv;

  @NonNull
  public final android.widget.ImageView clockActivityStartImgIv;

  @NonNull
  public final android.widget.ImageView dialogActiveStartCloseIv;


  /**
   * Argument order must match the order in which the concrete subclass casts bindings[1] to
   * bindings[3]; because all three are ImageView, a swap would put one image view in another's
   * field without any cast error.
   */
  protected FlowClockActivityStartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView clockActivityStartGoIv, android.widget.ImageView clockActivityStartImgIv, android.widget.ImageView dialogActiveStartCloseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActivityStartGoIv = clockActivityStartGoIv;
    this.clockActivityStartImgIv = clockActivityStartImgIv;
    this.dialogActiveStartCloseIv = dialogActiveStartCloseIv;
  }

  @NonNull
  public static FlowClockActivityStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowClockActivityStartDialogBinding>inflateInternal(inflater, R.layout.flow_clock_activity_start_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowClockActivityStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  public static FlowClockActivityStartDialogBinding bind(@NonNull View view) {
    return (FlowClockActivityStartDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_clock_activity_start_dialog);
  }
}
