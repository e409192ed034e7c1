/*
 * Holds typed references to the eleven id views of the flow_fragment_watch_choice_word layout and
 * gives static ways to inflate that layout or wrap an existing root. The overloads without a
 * component use DataBindingUtil's default and pass it to ViewDataBinding together with the layout
 * id. ViewDataBinding creates the concrete subclass, whose views are then stored through the
 * constructor here in final fields. In this layout tvQuestion is a plain TextView, and the answers
 * are four RadioButtons alongside the app's NoFastCheckRadioGroup.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.ClickZoomView;
import com.garrora.studyflow.R;
import com.garrora.studyflow2.view.NoFastCheckRadioGroup;

public abstract class FlowFragmentWatchChoiceWordBinding extends ViewDataBinding {
  @NonNull
  public final ClickZoomView clickZoomView;

  @NonNull
  public final ImageFilterView ivPic;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioButton rbOption3;

  @NonNull
  public final RadioButton rbOption4;

  /**
   * Typed as the app's own radio group subclass, so its extra methods are reachable without a
   * cast.
   */
  @NonNull
  public final NoFastCheckRadioGroup rgAnswer;

  /**
   * The only container in this layout exposed as a field; it is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Here the question view is a plain TextView, unlike the CustomTagGroup used under the same name
   * in the other choice layouts.
   */
  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views must be passed in alphabetical order of the field names, from clickZoomView through
   * tvTitle. A subclass that supplies them in another order would put a view in the wrong field or
   * fail on the cast.
   */
  protected FlowFragmentWatchChoiceWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickZoomView clickZoomView, ImageFilterView ivPic, ImageView ivSpeaker,
      RadioButton rbOption1, RadioButton rbOption2, RadioButton rbOption3, RadioButton rbOption4,
      NoFastCheckRadioGroup rgAnswer, RelativeLayout rlContainer, TextView tvQuestion,
      TextView tvTitle) {
    // The count given is the number of observable fields the base class must watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.clickZoomView = clickZoomView;
    this.ivPic = ivPic;
    this.ivSpeaker = ivSpeaker;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rgAnswer = rgAnswer;
    this.rlContainer = rlContainer;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FlowFragmentWatchChoiceWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class; with attachToRoot true the inflated tree is added
    // to root at once.
    return ViewDataBinding.<FlowFragmentWatchChoiceWordBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_choice_word, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentWatchChoiceWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root element's layout parameters unresolved against any container.
    return ViewDataBinding.<FlowFragmentWatchChoiceWordBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_choice_word, null, false, component);
  }

  @NonNull
  public static FlowFragmentWatchChoiceWordBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchChoiceWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of flow_fragment_watch_choice_word, which ViewDataBinding
    // matches against this layout id.
    return (FlowFragmentWatchChoiceWordBinding)bind(component, view, R.layout.flow_fragment_watch_choice_word);
  }
}
