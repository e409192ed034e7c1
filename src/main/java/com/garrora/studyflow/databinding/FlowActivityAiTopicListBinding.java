/*
 * Declares the typed views of the topic list screen. These are two recycler views, a back image
 * and three plain views. The static methods inflate the layout or bind an existing root. The
 * concrete subclass fills the final fields once, in the order of the protected constructor's
 * parameters.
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
 * Typed handle to the views of R.layout.flow_activity_ai_topic_list, set once in the constructor.
 */
public abstract class FlowActivityAiTopicListBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers reach just View methods, such as visibility, without a cast.
   */
  @NonNull
  public final android.view.View groupContent;

  @NonNull
  public final android.view.View groupEmpty;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLevelList;

  /**
   * Shares the RecyclerView type with rvLevelList. Swapping the two constructor arguments would
   * still compile but would bind the wrong lists.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTopicList;

  @NonNull
  public final android.view.View vEmpty;


  /**
   * The parameter order must match the slot order the subclass casts from.
   */
  protected FlowActivityAiTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View groupContent, android.view.View groupEmpty, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvLevelList, androidx.recyclerview.widget.RecyclerView rvTopicList, android.view.View vEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupContent = groupContent;
    this.groupEmpty = groupEmpty;
    this.ivBack = ivBack;
    this.rvLevelList = rvLevelList;
    this.rvTopicList = rvTopicList;
    this.vEmpty = vEmpty;
  }

  @NonNull
  public static FlowActivityAiTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library creates the concrete binding for this layout id with the default component.
    return ViewDataBinding.<FlowActivityAiTopicListBinding>inflateInternal(inflater, R.layout.flow_activity_ai_topic_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityAiTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  public static FlowActivityAiTopicListBinding bind(@NonNull View view) {
    // The view is expected to be the root of this layout. The returned binding is cast to this
    // type.
    return (FlowActivityAiTopicListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_ai_topic_list);
  }
}
