/*
 * Provides the entry points that inflate flow_look_picture_and_choice_sentence or attach to an
 * already inflated copy of it, returning the typed binding. Both inflate overloads end in
 * inflateInternal with the default DataBindingComponent, while bind starts from an existing view.
 * The layout names no child views, so this class holds no view fields and passes the
 * observable-field count straight to the base class.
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
 * Typed handle to the views of R.layout.flow_look_picture_and_choice_sentence, set once in the constructor.
 */
public abstract class FlowLookPictureAndChoiceSentenceBinding extends ViewDataBinding {

  protected FlowLookPictureAndChoiceSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlowLookPictureAndChoiceSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new tree is added to root; with a null root no parent layout
    // params are applied to it.
    return ViewDataBinding.<FlowLookPictureAndChoiceSentenceBinding>inflateInternal(inflater, R.layout.flow_look_picture_and_choice_sentence, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowLookPictureAndChoiceSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FlowLookPictureAndChoiceSentenceBinding bind(@NonNull View view) {
    // Casts the base result to this layout's binding type, using the same default component as
    // inflate.
    return (FlowLookPictureAndChoiceSentenceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_look_picture_and_choice_sentence);
  }
}
