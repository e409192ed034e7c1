/*
 * Exposes the ten views of flow_ai_record_view as typed final fields: two ConstraintLayouts,
 * rounded frames, images, and text views for an intro, a time and a warning. The inflate methods
 * create the tree and its binding together, while bind wraps a tree inflated elsewhere. A concrete
 * subclass locates the views and hands them to the protected constructor. Every path goes through
 * ViewDataBinding, and the result is cast or typed to this class.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;

public abstract class FlowAiRecordViewBinding extends ViewDataBinding {
  /**
   * One of the two ConstraintLayout groups in the layout.
   */
  @NonNull
  public final ConstraintLayout aiMicrophoneLay;

  @NonNull
  public final RoundFrameLayout aiRecordBgCircle;

  /**
   * An ImageView inside the record layout.
   */
  @NonNull
  public final ImageView aiRecordMicrophone;

  /**
   * A RoundTextView that shows warning text.
   */
  @NonNull
  public final RoundTextView aiRecordWarningTv;

  @NonNull
  public final RoundFrameLayout aiRecordingBgLay;

  @NonNull
  public final ImageView aiRecordingCancelIv;

  @NonNull
  public final ImageView aiRecordingCompleteIv;

  @NonNull
  public final TextView aiRecordingIntroTv;

  /**
   * The second ConstraintLayout group.
   */
  @NonNull
  public final ConstraintLayout aiRecordingLay;

  @NonNull
  public final TextView aiRecordingTimeTv;

  /**
   * Called only by subclasses; the parameters follow alphabetical field order, and
   * _localFieldCount gives the number of observed fields.
   */
  protected FlowAiRecordViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aiMicrophoneLay, RoundFrameLayout aiRecordBgCircle,
      ImageView aiRecordMicrophone, RoundTextView aiRecordWarningTv,
      RoundFrameLayout aiRecordingBgLay, ImageView aiRecordingCancelIv,
      ImageView aiRecordingCompleteIv, TextView aiRecordingIntroTv,
      ConstraintLayout aiRecordingLay, TextView aiRecordingTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiMicrophoneLay = aiMicrophoneLay;
    this.aiRecordBgCircle = aiRecordBgCircle;
    this.aiRecordMicrophone = aiRecordMicrophone;
    this.aiRecordWarningTv = aiRecordWarningTv;
    this.aiRecordingBgLay = aiRecordingBgLay;
    this.aiRecordingCancelIv = aiRecordingCancelIv;
    this.aiRecordingCompleteIv = aiRecordingCompleteIv;
    this.aiRecordingIntroTv = aiRecordingIntroTv;
    this.aiRecordingLay = aiRecordingLay;
    this.aiRecordingTimeTv = aiRecordingTimeTv;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app set one.
   */
  @NonNull
  public static FlowAiRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the new tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FlowAiRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowAiRecordViewBinding>inflateInternal(inflater, R.layout.flow_ai_record_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowAiRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static FlowAiRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowAiRecordViewBinding>inflateInternal(inflater, R.layout.flow_ai_record_view, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FlowAiRecordViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a flow_ai_record_view tree; bind looks the
   * binding up by that layout id.
   */
  @Deprecated
  public static FlowAiRecordViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlowAiRecordViewBinding)bind(component, view, R.layout.flow_ai_record_view);
  }
}
