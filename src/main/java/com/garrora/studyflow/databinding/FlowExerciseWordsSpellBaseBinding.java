/*
 * Gives typed access to the seven id-bearing views of the flow_exercise_words_spell_base layout:
 * two play images, three text views, a RecyclerView and a LinearLayout. A caller gets an instance
 * from an inflate overload, which builds the view tree, or from bind, which wraps a tree that
 * already exists. Either way the call ends in ViewDataBinding with this layout's resource id.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the variants that take one.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;

/**
 * Abstract, so inflate and bind hand back the concrete FlowExerciseWordsSpellBaseBindingImpl that
 * fills these fields; callers only read the public view references.
 */
public abstract class FlowExerciseWordsSpellBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaySlow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTextMaterials;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView wordsSpellChooseRv;

  @NonNull
  public final LinearLayout wordsSpellContentLay;

  /**
   * Each view is stored once in a final field, so the references stay fixed for the life of the
   * binding; _localFieldCount tells the superclass how many observable fields it must track.
   */
  protected FlowExerciseWordsSpellBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, ImageView ivPlaySlow, TextView tvContent,
      TextView tvTextMaterials, TextView tvTitle, RecyclerView wordsSpellChooseRv,
      LinearLayout wordsSpellContentLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivPlaySlow = ivPlaySlow;
    this.tvContent = tvContent;
    this.tvTextMaterials = tvTextMaterials;
    this.tvTitle = tvTitle;
    this.wordsSpellChooseRv = wordsSpellChooseRv;
    this.wordsSpellContentLay = wordsSpellContentLay;
  }

  @NonNull
  public static FlowExerciseWordsSpellBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowExerciseWordsSpellBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it.
    return ViewDataBinding.<FlowExerciseWordsSpellBaseBinding>inflateInternal(inflater, R.layout.flow_exercise_words_spell_base, root, attachToRoot, component);
  }

  @NonNull
  public static FlowExerciseWordsSpellBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowExerciseWordsSpellBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout with no parent, so the caller must
    // add the returned root view to a container.
    return ViewDataBinding.<FlowExerciseWordsSpellBaseBinding>inflateInternal(inflater, R.layout.flow_exercise_words_spell_base, null, false, component);
  }

  public static FlowExerciseWordsSpellBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowExerciseWordsSpellBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; the layout id tells the runtime
    // which binding to build for it.
    return (FlowExerciseWordsSpellBaseBinding)bind(component, view, R.layout.flow_exercise_words_spell_base);
  }
}
