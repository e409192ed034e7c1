/*
 * Gives typed access to the award screen of flow_fragment_answer_collect_award: a commit button,
 * an award cover, the award list, a user row with head image and name, a hint rectangle and an
 * SVGA animation view. inflate builds the tree and bind wraps one that exists; both reach
 * ViewDataBinding with this layout id. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated component-taking forms. The
 * concrete subclass supplies every field.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;

/**
 * Abstract, so callers only see the fields; inflate and bind return the Impl that assigns them.
 */
public abstract class FlowFragmentAnswerCollectAwardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final FrameLayout coverAwardGroup;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ConstraintLayout lUser;

  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vHintRect;

  @NonNull
  public final SVGAImageView youWinImg;

  /**
   * The eight views are stored in final fields and never reassigned; _localFieldCount is passed
   * through for the superclass's observer tracking.
   */
  protected FlowFragmentAnswerCollectAwardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, FrameLayout coverAwardGroup, ImageView ivHead,
      ConstraintLayout lUser, RecyclerView rvAward, TextView tvName, View vHintRect,
      SVGAImageView youWinImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.coverAwardGroup = coverAwardGroup;
    this.ivHead = ivHead;
    this.lUser = lUser;
    this.rvAward = rvAward;
    this.tvName = tvName;
    this.vHintRect = vHintRect;
    this.youWinImg = youWinImg;
  }

  @NonNull
  public static FlowFragmentAnswerCollectAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentAnswerCollectAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root only shapes layout
    // parameters.
    return ViewDataBinding.<FlowFragmentAnswerCollectAwardBinding>inflateInternal(inflater, R.layout.flow_fragment_answer_collect_award, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentAnswerCollectAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowFragmentAnswerCollectAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so its root must be added to a container by the
    // caller.
    return ViewDataBinding.<FlowFragmentAnswerCollectAwardBinding>inflateInternal(inflater, R.layout.flow_fragment_answer_collect_award, null, false, component);
  }

  public static FlowFragmentAnswerCollectAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowFragmentAnswerCollectAwardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; the layout id picks the binding to
    // construct.
    return (FlowFragmentAnswerCollectAwardBinding)bind(component, view, R.layout.flow_fragment_answer_collect_award);
  }
}
