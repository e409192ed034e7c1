/*
 * Typed handle for the common_video_layout view tree, exposing its back image and media player
 * view as fields. Callers either inflate the layout, which builds the view and the binding
 * together, or bind a view that is already inflated. Both routes go through ViewDataBinding and
 * this module's mapper, which creates CommonVideoLayoutBindingImpl. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.example.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class CommonVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final PlayerView playerPlayer;

  /**
   * Subclasses pass in views already found in the layout; the fields are final and never change
   * afterwards.
   */
  protected CommonVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, PlayerView playerPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.playerPlayer = playerPlayer;
  }

  @NonNull
  public static CommonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CommonVideoLayoutBinding>inflateInternal(inflater, com.example.movie.R.layout.common_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view comes back detached, and the root's layout parameters are not
    // applied.
    return ViewDataBinding.<CommonVideoLayoutBinding>inflateInternal(inflater, com.example.movie.R.layout.common_video_layout, null, false, component);
  }

  public static CommonVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CommonVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed here, so the mapper only checks the view's tag: a missing tag, or any
    // tag other than layout/common_video_layout_0, throws.
    return (CommonVideoLayoutBinding)bind(component, view, com.example.movie.R.layout.common_video_layout);
  }
}
