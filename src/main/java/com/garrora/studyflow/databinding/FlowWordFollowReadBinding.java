/*
 * Declares eight final view fields for R.layout.flow_word_follow_read, along with the inflate and
 * bind entry points that either inflate that layout or wrap a view already inflated from it. Every
 * path reaches ViewDataBinding, which builds the concrete binding whose constructor assigns these
 * fields once.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.recording.view.RecordingViewImpl;
import com.garrora.studyflow.R;

public abstract class FlowWordFollowReadBinding extends ViewDataBinding {
  public final ImageView ivNext;

  public final ImageView ivPic;

  public final ImageView ivPlay;

  /**
   * ivRecord is typed as RecordingViewImpl, not ImageView, so the matching view in the layout must
   * be of that type or the subclass's cast throws.
   */
  public final RecordingViewImpl ivRecord;

  public final ImageView ivReplay;

  public final LinearLayout llCard;

  public final TextView tvTxt;

  public final TextView tvWord;

  /**
   * Parameters follow the field order. Several ImageView parameters have the same type, so their
   * position alone decides which view each field receives.
   */
  protected FlowWordFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, ImageView ivPic, ImageView ivPlay, RecordingViewImpl ivRecord,
      ImageView ivReplay, LinearLayout llCard, TextView tvTxt, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivReplay = ivReplay;
    this.llCard = llCard;
    this.tvTxt = tvTxt;
    this.tvWord = tvWord;
  }

  public static FlowWordFollowReadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. root supplies layout parameters, and it
    // receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowWordFollowReadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FlowWordFollowReadBinding>inflateInternal(inflater, R.layout.flow_word_follow_read, root, attachToRoot, component);
  }

  public static FlowWordFollowReadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowWordFollowReadBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FlowWordFollowReadBinding>inflateInternal(inflater, R.layout.flow_word_follow_read, null, false, component);
  }

  public static FlowWordFollowReadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowWordFollowReadBinding bind(View view, Object component) {
    return (FlowWordFollowReadBinding)bind(component, view, R.layout.flow_word_follow_read);
  }
}
