/*
 * Gives typed access to flow_activity_studyflow_layout_v3. The subclass maps the view tree and
 * passes the image view it found to the constructor, which stores it in the single public field.
 * Callers get instances through inflate, with or without a parent, or through bind on an existing
 * root view. All three use the default DataBindingComponent.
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
 * Typed handle to the views of R.layout.flow_activity_studyflow_layout_v3, set once in the constructor.
 */
public abstract class FlowActivityStudyflowLayoutV3Binding extends ViewDataBinding {
  /**
   * The ImageView with id iv_back, which the subclass takes from slot 1 of its bindings array; it
   * is assigned once and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView ivBack;


  protected FlowActivityStudyflowLayoutV3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  @NonNull
  public static FlowActivityStudyflowLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowActivityStudyflowLayoutV3Binding>inflateInternal(inflater, R.layout.flow_activity_studyflow_layout_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityStudyflowLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowActivityStudyflowLayoutV3Binding bind(@NonNull View view) {
    return (FlowActivityStudyflowLayoutV3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_studyflow_layout_v3);
  }
}
