/*
 * Declares the typed view fields for the model choice screen and the static entry points that
 * either inflate its layout or attach to a view already inflated from it. The concrete subclass
 * supplies the views through the protected constructor, after the library has located them.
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
 * Typed handle to the views of R.layout.flow_activity_ai_model_choice, set once in the constructor.
 */
public abstract class FlowActivityAiModelChoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlFreedomChat;

  @NonNull
  public final android.widget.RelativeLayout rlTopicChallenge;

  @NonNull
  public final android.widget.TextView tvAttention;

  @NonNull
  public final android.widget.TextView tvCount;


  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view fields are
   * final, so the views cannot be swapped after construction.
   */
  protected FlowActivityAiModelChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.RelativeLayout rlFreedomChat, android.widget.RelativeLayout rlTopicChallenge, android.widget.TextView tvAttention, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlFreedomChat = rlFreedomChat;
    this.rlTopicChallenge = rlTopicChallenge;
    this.tvAttention = tvAttention;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FlowActivityAiModelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through the library, which builds the concrete binding for it with the
    // default binding component.
    return ViewDataBinding.<FlowActivityAiModelChoiceBinding>inflateInternal(inflater, R.layout.flow_activity_ai_model_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityAiModelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached, and its layout_ attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  public static FlowActivityAiModelChoiceBinding bind(@NonNull View view) {
    // Expects the root view of this layout. The result is cast to this type.
    return (FlowActivityAiModelChoiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_ai_model_choice);
  }
}
