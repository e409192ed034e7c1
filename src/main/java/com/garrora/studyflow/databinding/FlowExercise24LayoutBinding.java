/*
 * Declares the typed view fields for flow_exercise24_layout and the static entry points that
 * produce a binding for it. Both inflate overloads and bind pass DataBindingUtil's default
 * component to ViewDataBinding, which resolves the implementation registered for the layout id.
 * That implementation's constructor then hands the views it found to the protected constructor
 * here.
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
 * Typed handle to the views of R.layout.flow_exercise24_layout, set once in the constructor.
 */
public abstract class FlowExercise24LayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contents;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView speak;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView totoState;

  @NonNull
  public final android.widget.ImageView translate;

  @NonNull
  public final android.widget.TextView word;


  /**
   * Takes the seven views in alphabetical field order. The implementation passes bindings[1]
   * through bindings[7] in that same order, so reordering parameters here needs a matching change
   * there.
   */
  protected FlowExercise24LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView contents, android.widget.ImageView image, android.widget.ImageView speak, android.widget.TextView title, com.opensource.svgaplayer.SVGAImageView totoState, android.widget.ImageView translate, android.widget.TextView word) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contents = contents;
    this.image = image;
    this.speak = speak;
    this.title = title;
    this.totoState = totoState;
    this.translate = translate;
    this.word = word;
  }

  @NonNull
  public static FlowExercise24LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to ViewDataBinding with this layout's resource id, so the returned object's fields
    // belong to the newly inflated tree.
    return ViewDataBinding.<FlowExercise24LayoutBinding>inflateInternal(inflater, R.layout.flow_exercise24_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowExercise24LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FlowExercise24LayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this type.
    return (FlowExercise24LayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_exercise24_layout);
  }
}
