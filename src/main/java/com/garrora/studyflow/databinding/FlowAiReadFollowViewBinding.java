/*
 * Gives typed access to the twelve views of flow_ai_read_follow_view, including anchor views,
 * image buttons, a Guideline and a RecordingView. The inflate methods create the tree along with
 * its binding. The bind methods wrap a tree that was already inflated, so callers can use fields
 * instead of looking views up by ID. FlowAiReadFollowViewBindingImpl maps the tree and passes each
 * view to the protected constructor in field order. The root ConstraintLayout is not exposed here.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.garrora.ai.tutor.view.RecordingView;
import com.garrora.studyflow.R;

public abstract class FlowAiReadFollowViewBinding extends ViewDataBinding {
  /**
   * A plain View that serves as an anchor; it comes from slot 3 of the Impl's array.
   */
  @NonNull
  public final View aiReadFollowAnchor;

  /**
   * The rounded ConstraintLayout held in slot 4.
   */
  @NonNull
  public final RoundConstraintLayout aiReadFollowBg;

  @NonNull
  public final TextView aiReadFollowContentTv;

  @NonNull
  public final View aiReadFollowExitAnchor;

  @NonNull
  public final ImageView aiReadFollowExitIv;

  /**
   * The rounded FrameLayout held in slot 2.
   */
  @NonNull
  public final RoundFrameLayout aiReadFollowMask;

  @NonNull
  public final RoundLinearLayout aiReadFollowNext;

  /**
   * The RecordingView held in slot 6.
   */
  @NonNull
  public final RecordingView aiReadFollowRecordingView;

  @NonNull
  public final ImageView aiReadFollowResultIv;

  @NonNull
  public final ImageView aiReadFollowSpeakerIv;

  @NonNull
  public final ImageView aiReadFollowTranslateIv;

  /**
   * A ConstraintLayout Guideline taken from slot 1; it is a layout helper and is not drawn.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Only subclasses call this; the arguments arrive in alphabetical field order, not in the slot
   * order of the view map.
   */
  protected FlowAiReadFollowViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View aiReadFollowAnchor, RoundConstraintLayout aiReadFollowBg,
      TextView aiReadFollowContentTv, View aiReadFollowExitAnchor, ImageView aiReadFollowExitIv,
      RoundFrameLayout aiReadFollowMask, RoundLinearLayout aiReadFollowNext,
      RecordingView aiReadFollowRecordingView, ImageView aiReadFollowResultIv,
      ImageView aiReadFollowSpeakerIv, ImageView aiReadFollowTranslateIv, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiReadFollowAnchor = aiReadFollowAnchor;
    this.aiReadFollowBg = aiReadFollowBg;
    this.aiReadFollowContentTv = aiReadFollowContentTv;
    this.aiReadFollowExitAnchor = aiReadFollowExitAnchor;
    this.aiReadFollowExitIv = aiReadFollowExitIv;
    this.aiReadFollowMask = aiReadFollowMask;
    this.aiReadFollowNext = aiReadFollowNext;
    this.aiReadFollowRecordingView = aiReadFollowRecordingView;
    this.aiReadFollowResultIv = aiReadFollowResultIv;
    this.aiReadFollowSpeakerIv = aiReadFollowSpeakerIv;
    this.aiReadFollowTranslateIv = aiReadFollowTranslateIv;
    this.guideline = guideline;
  }

  /**
   * Falls back to DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static FlowAiReadFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters to the new tree.
   */
  @NonNull
  @Deprecated
  public static FlowAiReadFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowAiReadFollowViewBinding>inflateInternal(inflater, R.layout.flow_ai_read_follow_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlowAiReadFollowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned tree is detached.
   */
  @NonNull
  @Deprecated
  public static FlowAiReadFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowAiReadFollowViewBinding>inflateInternal(inflater, R.layout.flow_ai_read_follow_view, null, false, component);
  }

  /**
   * Uses the default component when wrapping an existing view.
   */
  public static FlowAiReadFollowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a flow_ai_read_follow_view tree.
   */
  @Deprecated
  public static FlowAiReadFollowViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlowAiReadFollowViewBinding)bind(component, view, R.layout.flow_ai_read_follow_view);
  }
}
