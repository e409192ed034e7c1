/*
 * Gives typed access to flow_clock_activity_finish_dialog. A subclass maps the views and passes
 * four of them to the constructor, which stores them in final public fields. Instances come from
 * inflate, with or without a parent, or from bind on an existing root. Each path uses the default
 * DataBindingComponent.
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
 * Typed handle to the views of R.layout.flow_clock_activity_finish_dialog, set once in the constructor.
 */
public abstract class FlowClockActivityFinishDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clockActivityEndContentTv;

  @NonNull
  public final android.widget.TextView clockActivityEndDialogBtnTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View dialogExit;

  @NonNull
  public final android.widget.ImageView totoStatusIv;


  /**
   * The four views arrive in field declaration order after the local field count. The two TextView
   * parameters are adjacent, so swapping them would still compile.
   */
  protected FlowClockActivityFinishDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clockActivityEndContentTv, android.widget.TextView clockActivityEndDialogBtnTv, android.view.View dialogExit, android.widget.ImageView totoStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActivityEndContentTv = clockActivityEndContentTv;
    this.clockActivityEndDialogBtnTv = clockActivityEndDialogBtnTv;
    this.dialogExit = dialogExit;
    this.totoStatusIv = totoStatusIv;
  }

  @NonNull
  public static FlowClockActivityFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowClockActivityFinishDialogBinding>inflateInternal(inflater, R.layout.flow_clock_activity_finish_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowClockActivityFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the dialog's root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FlowClockActivityFinishDialogBinding bind(@NonNull View view) {
    return (FlowClockActivityFinishDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_clock_activity_finish_dialog);
  }
}
