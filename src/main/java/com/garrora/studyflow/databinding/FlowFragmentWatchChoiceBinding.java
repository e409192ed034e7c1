/*
 * Holds typed references to the eight id views of the flow_fragment_watch_choice layout and gives
 * static ways to inflate that layout or wrap a root view that already exists. Each overload that
 * lacks a component uses DataBindingUtil's default. It then passes the component and the layout id
 * to ViewDataBinding, which builds the concrete subclass. That subclass supplies the found views
 * to this constructor, and the constructor keeps them in final fields. Unlike the radio-button
 * layouts, the choices here sit in a RecyclerView, and the title area has its own ScrollView.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.view.ClickZoomView;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup;
import com.garrora.studyflow.R;

public abstract class FlowFragmentWatchChoiceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTranslation;

  @NonNull
  public final ClickZoomView clickZoomView;

  @NonNull
  public final ImageFilterView ivPic;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * The options are held by a RecyclerView, so filling them depends on an adapter set by the
   * caller rather than on fixed option views.
   */
  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final ScrollView titleScrollView;

  /**
   * Typed as CustomTagGroup, not TextView, despite the name.
   */
  @NonNull
  public final CustomTagGroup tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views must be passed in alphabetical order of the field names, from cbTranslation through
   * tvTitle. The subclass's casts rely on that order.
   */
  protected FlowFragmentWatchChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTranslation, ClickZoomView clickZoomView,
      ImageFilterView ivPic, ImageView ivSpeaker, RecyclerView rvOption, ScrollView titleScrollView,
      CustomTagGroup tvQuestion, TextView tvTitle) {
    // The count given here is how many observable fields the base class tracks; the implementing
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTranslation = cbTranslation;
    this.clickZoomView = clickZoomView;
    this.ivPic = ivPic;
    this.ivSpeaker = ivSpeaker;
    this.rvOption = rvOption;
    this.titleScrollView = titleScrollView;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FlowFragmentWatchChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class; attachToRoot controls whether the new tree joins root
    // immediately.
    return ViewDataBinding.<FlowFragmentWatchChoiceBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentWatchChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot apply the root element's layout parameters from a
    // container.
    return ViewDataBinding.<FlowFragmentWatchChoiceBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_choice, null, false, component);
  }

  @NonNull
  public static FlowFragmentWatchChoiceBinding bind(@NonNull View view) {
    // Wraps an already inflated root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root of flow_fragment_watch_choice, which ViewDataBinding checks
    // against the layout id.
    return (FlowFragmentWatchChoiceBinding)bind(component, view, R.layout.flow_fragment_watch_choice);
  }
}
