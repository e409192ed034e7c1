/*
 * Holds the five views of R.layout.flow_exercise_look_word_select_picture_layout_v3 as final
 * public fields, which the subclass fills once through the protected constructor. Static inflate
 * creates a new tree from the layout, and bind wraps an existing one. Both pass the library's
 * default component, and the one-argument inflate forwards to the three-argument form.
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
 * Typed handle to the views of R.layout.flow_exercise_look_word_select_picture_layout_v3, set once in the constructor.
 */
public abstract class FlowExerciseLookWordSelectPictureLayoutV3Binding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pictures;

  @NonNull
  public final android.widget.ImageView speak;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView totoState;

  @NonNull
  public final android.widget.TextView word;


  /**
   * Argument order is pictures, speak, title, totoState, word, matching slots 1 to 5 in the
   * implementation.
   */
  protected FlowExerciseLookWordSelectPictureLayoutV3Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView pictures, android.widget.ImageView speak, android.widget.TextView title, com.opensource.svgaplayer.SVGAImageView totoState, android.widget.TextView word) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictures = pictures;
    this.speak = speak;
    this.title = title;
    this.totoState = totoState;
    this.word = word;
  }

  @NonNull
  public static FlowExerciseLookWordSelectPictureLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument fixes the returned binding type without a cast.
    return ViewDataBinding.<FlowExerciseLookWordSelectPictureLayoutV3Binding>inflateInternal(inflater, R.layout.flow_exercise_look_word_select_picture_layout_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowExerciseLookWordSelectPictureLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FlowExerciseLookWordSelectPictureLayoutV3Binding bind(@NonNull View view) {
    // The cast holds only if view came from this layout.
    return (FlowExerciseLookWordSelectPictureLayoutV3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_exercise_look_word_select_picture_layout_v3);
  }
}
