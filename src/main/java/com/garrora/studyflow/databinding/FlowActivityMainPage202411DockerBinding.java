/*
 * Base type for the binding of the docker layout. Callers get an instance by inflating the layout
 * through the static inflate methods or by wrapping an already inflated view with bind. In both
 * cases the androidx data binding library builds the concrete subclass, and that subclass's
 * constructor fills the two public view fields.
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
 * Typed handle to the views of R.layout.flow_activity_main_page_202411_docker, set once in the constructor.
 */
public abstract class FlowActivityMainPage202411DockerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View rvBottomEntryContent;

  @NonNull
  public final com.garrora.studyflow.home202411.HomeStudyFlowBottomEntryView rvBottomEntryNew;


  /**
   * Keeps the views the subclass found by id. _localFieldCount goes to the base class, which uses
   * it to size its table of observed fields; zero means nothing is observed.
   */
  protected FlowActivityMainPage202411DockerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View rvBottomEntryContent, com.garrora.studyflow.home202411.HomeStudyFlowBottomEntryView rvBottomEntryNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBottomEntryContent = rvBottomEntryContent;
    this.rvBottomEntryNew = rvBottomEntryNew;
  }

  @NonNull
  public static FlowActivityMainPage202411DockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the layout and returns the binding tied to its root. When attachToRoot
    // is true, the inflated tree is also added to root.
    return ViewDataBinding.<FlowActivityMainPage202411DockerBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_docker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityMainPage202411DockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false returns the root detached. Its layout_ attributes are not
    // resolved against a parent, so the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  public static FlowActivityMainPage202411DockerBinding bind(@NonNull View view) {
    return (FlowActivityMainPage202411DockerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_main_page_202411_docker);
  }
}
