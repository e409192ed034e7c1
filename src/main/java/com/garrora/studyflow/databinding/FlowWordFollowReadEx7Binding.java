/*
 * Exposes the eight views of the follow-read layout that have ids (image views, a recording view,
 * an SVGA player view and two text views) as final, non-null fields. It also provides the static
 * inflate and bind entry points. All of them hand this layout's resource id and the default
 * component from DataBindingUtil to the base class, which builds the binding and returns it cast
 * to this type.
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
 * Typed handle to the views of R.layout.flow_word_follow_read_ex7, set once in the constructor.
 */
public abstract class FlowWordFollowReadEx7Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNext;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final com.sylanix.lib.widget.recording.view.RecordingViewImplV3 ivRecord;

  @NonNull
  public final android.widget.ImageView ivReplay;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView totoState;

  @NonNull
  public final android.widget.TextView tvTxt;

  @NonNull
  public final android.widget.TextView tvWord;


  /**
   * Stores each view passed by the implementation into its field; nothing else is set up here.
   */
  protected FlowWordFollowReadEx7Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivNext, android.widget.ImageView ivPic, android.widget.ImageView ivPlay, com.sylanix.lib.widget.recording.view.RecordingViewImplV3 ivRecord, android.widget.ImageView ivReplay, com.opensource.svgaplayer.SVGAImageView totoState, android.widget.TextView tvTxt, android.widget.TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.totoState = totoState;
    this.tvTxt = tvTxt;
    this.tvWord = tvWord;
  }

  @NonNull
  public static FlowWordFollowReadEx7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new views join root; root may be null only when not
    // attaching.
    return ViewDataBinding.<FlowWordFollowReadEx7Binding>inflateInternal(inflater, R.layout.flow_word_follow_read_ex7, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowWordFollowReadEx7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Binds views that already exist; the view should come from flow_word_follow_read_ex7 for the
   * cast to hold.
   */
  public static FlowWordFollowReadEx7Binding bind(@NonNull View view) {
    return (FlowWordFollowReadEx7Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_word_follow_read_ex7);
  }
}
