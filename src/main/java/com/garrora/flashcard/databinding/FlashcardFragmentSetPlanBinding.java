/*
 * Gives typed access to the level list, the count list and the cancel and confirm text buttons of
 * the plan-setting layout. Callers either inflate the layout anew or bind a view already inflated
 * from it. Every inflate overload ends in inflateInternal with the same layout id, and bind goes
 * through the binding layer's lookup for that layout. The view fields are final and set only by
 * the constructor, so a binding always points at the views it was built with.
 */
package com.garrora.flashcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.R;

/**
 * Binding of flashcard_fragment_set_plan (the recite-word plan setting), in the form of the generated ones beside it.
 */
public abstract class FlashcardFragmentSetPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  /**
   * Subclasses pass in the views they found; _localFieldCount is the number of observable fields
   * the binding watches.
   */
  protected FlashcardFragmentSetPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvLevel, RecyclerView rvCount, TextView btnCancel, TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLevel = rvLevel;
    this.rvCount = rvCount;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @NonNull
  public static FlashcardFragmentSetPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashcardFragmentSetPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashcardFragmentSetPlanBinding>inflateInternal(inflater, R.layout.flashcard_fragment_set_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FlashcardFragmentSetPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FlashcardFragmentSetPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashcardFragmentSetPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlashcardFragmentSetPlanBinding)bind(component, view, R.layout.flashcard_fragment_set_plan);
  }
}
