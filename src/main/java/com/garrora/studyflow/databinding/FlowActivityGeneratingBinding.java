/*
 * Holds typed references to the two views of the flow_activity_generating layout and offers static
 * ways to build that holder, either by inflating the layout or by attaching to a view tree that
 * already exists. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, and both bind overloads end in ViewDataBinding.bind. A subclass finds the views and passes
 * them in through the protected constructor.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;

public abstract class FlowActivityGeneratingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackGround;

  @NonNull
  public final SVGAImageView svgAnim;

  /**
   * Only a subclass calls this, passing views it has already found; the fields are final, so each
   * binding keeps the same two views for its whole life.
   */
  protected FlowActivityGeneratingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackGround, SVGAImageView svgAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackGround = ivBackGround;
    this.svgAnim = svgAnim;
  }

  @NonNull
  public static FlowActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component from DataBindingUtil at call time and hands it to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlowActivityGeneratingBinding>inflateInternal(inflater, R.layout.flow_activity_generating, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree unattached, so no parent
    // layout params are applied to its root.
    return ViewDataBinding.<FlowActivityGeneratingBinding>inflateInternal(inflater, R.layout.flow_activity_generating, null, false, component);
  }

  public static FlowActivityGeneratingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityGeneratingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view, and the result is
    // cast to this class.
    return (FlowActivityGeneratingBinding)bind(component, view, R.layout.flow_activity_generating);
  }
}
