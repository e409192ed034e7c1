/*
 * Holds typed references to the eleven id views of the flow_fragment_watch_and_choice_audio layout
 * and gives static ways to inflate that layout or wrap an existing root. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component. They then pass it to
 * ViewDataBinding together with the layout id, and ViewDataBinding creates the concrete subclass.
 * That subclass casts the views found in the tree and passes them to the constructor here, which
 * stores each one in a final field. The question area is typed as CustomTagGroup, not TextView,
 * and the answer group as the app's own NoFastCheckRadioGroup.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.ClickZoomView;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup;
import com.garrora.studyflow.R;
import com.garrora.studyflow2.view.NoFastCheckRadioGroup;

public abstract class FlowFragmentWatchAndChoiceAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkTv;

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
   * Declared with the app's radio group type rather than android.widget.RadioGroup, so code
   * reading this field gets that subclass's methods directly.
   */
  @NonNull
  public final NoFastCheckRadioGroup rgAnswer;

  /**
   * Although the name ends in Tv, the view is a CustomTagGroup, so TextView methods are not
   * available on it.
   */
  @NonNull
  public final CustomTagGroup tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views must be passed in alphabetical order of the field names, from checkTv through tvTitle. A
   * subclass that lists them in another order would place a view in the wrong field or fail on the
   * cast.
   */
  protected FlowFragmentWatchAndChoiceAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkTv, ClickZoomView clickZoomView, ImageFilterView ivPic,
      ImageView ivSpeaker, RadioButton rbOption1, RadioButton rbOption2, RadioButton rbOption3,
      RadioButton rbOption4, NoFastCheckRadioGroup rgAnswer, CustomTagGroup tvQuestion,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkTv = checkTv;
    this.clickZoomView = clickZoomView;
    this.ivPic = ivPic;
    this.ivSpeaker = ivSpeaker;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rgAnswer = rgAnswer;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built; when attachToRoot is true the inflated
    // tree is added to root right away.
    return ViewDataBinding.<FlowFragmentWatchAndChoiceAudioBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_and_choice_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<FlowFragmentWatchAndChoiceAudioBinding>inflateInternal(inflater, R.layout.flow_fragment_watch_and_choice_audio, null, false, component);
  }

  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding bind(@NonNull View view) {
    // Wraps a view that was inflated some other way, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowFragmentWatchAndChoiceAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; ViewDataBinding matches it against the
    // layout id passed here.
    return (FlowFragmentWatchAndChoiceAudioBinding)bind(component, view, R.layout.flow_fragment_watch_and_choice_audio);
  }
}
