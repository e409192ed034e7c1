/*
 * Exposes the two text views of the tag layout, along with the inflate and bind entry points that
 * create or attach a binding for R.layout.flow_tag_txtview.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.garrora.studyflow.R;

public abstract class FlowTagTxtviewBinding extends ViewDataBinding {
  public final TextView contentTv;

  public final RoundTextView tagTv;

  /**
   * contentTv and tagTv are set once here, from views the subclass resolves out of the layout.
   */
  protected FlowTagTxtviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, RoundTextView tagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.tagTv = tagTv;
  }

  public static FlowTagTxtviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes through to the deprecated overload with the default DataBindingComponent, so both
    // paths end in inflateInternal for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowTagTxtviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FlowTagTxtviewBinding>inflateInternal(inflater, R.layout.flow_tag_txtview, root, attachToRoot, component);
  }

  public static FlowTagTxtviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowTagTxtviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is inflated with no parent, so the returned root carries no container layout
    // parameters.
    return ViewDataBinding.<FlowTagTxtviewBinding>inflateInternal(inflater, R.layout.flow_tag_txtview, null, false, component);
  }

  public static FlowTagTxtviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowTagTxtviewBinding bind(View view, Object component) {
    // The layout id lets the parent build the binding for this layout around the given view, which
    // must come from flow_tag_txtview.
    return (FlowTagTxtviewBinding)bind(component, view, R.layout.flow_tag_txtview);
  }
}
