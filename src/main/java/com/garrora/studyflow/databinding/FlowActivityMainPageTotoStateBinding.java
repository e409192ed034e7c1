/*
 * Base type for the binding of the toto state layout. It exposes a TextView and an SVGAImageView
 * as final fields. The static inflate and bind methods let the androidx data binding library
 * create the concrete subclass, which fills those fields from views found by id.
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
 * Typed handle to the views of R.layout.flow_activity_main_page_toto_state, set once in the constructor.
 */
public abstract class FlowActivityMainPageTotoStateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mainCheckText;

  /**
   * SVGAImageView with id new_toto_state_view. It is final, so the same instance is used for the
   * life of the binding.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView newTotoStateView;


  /**
   * The two views arrive in slot order 1 then 2 from the subclass's bindings array.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FlowActivityMainPageTotoStateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mainCheckText, com.opensource.svgaplayer.SVGAImageView newTotoStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCheckText = mainCheckText;
    this.newTotoStateView = newTotoStateView;
  }

  @NonNull
  public static FlowActivityMainPageTotoStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the toto state layout and returns its binding. With attachToRoot true,
    // the tree is also added to root.
    return ViewDataBinding.<FlowActivityMainPageTotoStateBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_toto_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainPageTotoStateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainPageTotoStateBinding bind(@NonNull View view) {
    return (FlowActivityMainPageTotoStateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_page_toto_state);
  }
}
