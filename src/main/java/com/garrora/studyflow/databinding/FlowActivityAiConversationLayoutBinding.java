/*
 * Gives typed access to the views of the AI conversation screen: a character image, a recording
 * mask and recording view, a task-finish panel, the conversation list, a back icon and a progress
 * view. It is made by inflating the layout anew or by binding a view already inflated from it, and
 * both go through the binding layer with the layout id flow_activity_ai_conversation_layout and
 * the default component. The seven fields are final and filled only by the constructor.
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
 * Typed handle to the views of R.layout.flow_activity_ai_conversation_layout, set once in the constructor.
 */
public abstract class FlowActivityAiConversationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView aiCharacter;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View aiRecordingMaskView;

  @NonNull
  public final com.garrora.ai.tutor.view.AiRecordingView aiRecordingView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout aiTaskFinishLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView conversationRecyclerView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.garrora.ai.tutor.view.AiTutorProgressView progressView;


  /**
   * _localFieldCount is how many observable fields the binding watches; the seven views fill the
   * fields one for one, in parameter order.
   */
  protected FlowActivityAiConversationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.opensource.svgaplayer.SVGAImageView aiCharacter, android.view.View aiRecordingMaskView, com.garrora.ai.tutor.view.AiRecordingView aiRecordingView, androidx.constraintlayout.widget.ConstraintLayout aiTaskFinishLayout, androidx.recyclerview.widget.RecyclerView conversationRecyclerView, android.widget.ImageView ivBack, com.garrora.ai.tutor.view.AiTutorProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCharacter = aiCharacter;
    this.aiRecordingMaskView = aiRecordingMaskView;
    this.aiRecordingView = aiRecordingView;
    this.aiTaskFinishLayout = aiTaskFinishLayout;
    this.conversationRecyclerView = conversationRecyclerView;
    this.ivBack = ivBack;
    this.progressView = progressView;
  }

  @NonNull
  public static FlowActivityAiConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowActivityAiConversationLayoutBinding>inflateInternal(inflater, R.layout.flow_activity_ai_conversation_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityAiConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no layout params; the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  public static FlowActivityAiConversationLayoutBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of this layout.
    return (FlowActivityAiConversationLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_ai_conversation_layout);
  }
}
