/*
 * Typed access to the single RecyclerView of R.layout.flow_home_study_bottom_entry, filled in by
 * the subclass's constructor; the inflate overloads and bind build instances through the data
 * binding library with the default component.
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
 * Typed handle to the views of R.layout.flow_home_study_bottom_entry, set once in the constructor.
 */
public abstract class FlowHomeStudyBottomEntryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;


  /**
   * rv arrives already found and cast by the subclass, from slot 1 of its mapped array.
   */
  protected FlowHomeStudyBottomEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FlowHomeStudyBottomEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FlowHomeStudyBottomEntryBinding>inflateInternal(inflater, R.layout.flow_home_study_bottom_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowHomeStudyBottomEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowHomeStudyBottomEntryBinding bind(@NonNull View view) {
    // The cast relies on the library returning this layout's binding type for the given layout id.
    return (FlowHomeStudyBottomEntryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_home_study_bottom_entry);
  }
}
