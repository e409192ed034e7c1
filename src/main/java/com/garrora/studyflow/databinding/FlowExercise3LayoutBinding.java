/*
 * Declares the typed view fields for flow_exercise3_layout and the static factories that produce a
 * binding for it. Every factory hands this layout id and the default component to ViewDataBinding,
 * and the implementation for that id fills the five final fields through the protected
 * constructor, one assignment per view.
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
 * Typed handle to the views of R.layout.flow_exercise3_layout, set once in the constructor.
 */
public abstract class FlowExercise3LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView speak;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView totoState;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView words;


  /**
   * Expects image, speak, title, totoState and words in the order the implementation casts
   * bindings[1] through bindings[5].
   */
  protected FlowExercise3LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.ImageView speak, android.widget.TextView title, com.opensource.svgaplayer.SVGAImageView totoState, androidx.recyclerview.widget.RecyclerView words) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.speak = speak;
    this.title = title;
    this.totoState = totoState;
    this.words = words;
  }

  @NonNull
  public static FlowExercise3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates flow_exercise3_layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FlowExercise3LayoutBinding>inflateInternal(inflater, R.layout.flow_exercise3_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowExercise3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static FlowExercise3LayoutBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout instead of inflating a new one.
    return (FlowExercise3LayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_exercise3_layout);
  }
}
