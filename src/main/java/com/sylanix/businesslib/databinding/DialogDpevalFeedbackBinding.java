/*
 * Holds the five views of the speech-score feedback dialog and offers static factories to inflate
 * that layout or wrap an existing view of it. Overloads without a component forward with the
 * library default to their deprecated twins. The subclass in this package maps the views by id and
 * passes them to the constructor in this class's alphabetical order, not the id order, so argument
 * order and slot order differ.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for dialog_dpeval_feedback. Feedback on a speech score: three answer buttons and a close button.
 * Fields are in alphabetical order.
 */
public abstract class DialogDpevalFeedbackBinding extends ViewDataBinding {
  /**
   * Slot 3 of the subclass's view array, found by R.id.btn_center.
   */
  @NonNull
  public final Button btnCenter;

  /**
   * Slot 2, found by R.id.btn_left.
   */
  @NonNull
  public final Button btnLeft;

  /**
   * Slot 4, found by R.id.btn_right.
   */
  @NonNull
  public final Button btnRight;

  /**
   * Slot 5, found by R.id.dialog_exit.
   */
  @NonNull
  public final ImageView dialogExit;

  /**
   * Slot 1, found by R.id.tv_title; the FrameLayout root in slot 0 is kept only by the subclass.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow field order: the subclass passes slots 3, 2, 4, 5, 1 here, so a new view must
   * be added in both places in matching positions.
   */
  protected DialogDpevalFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCenter, Button btnLeft, Button btnRight, ImageView dialogExit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogExit = dialogExit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDpevalFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDpevalFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Without attachment, root only supplies layout parameters.
    return ViewDataBinding.<DialogDpevalFeedbackBinding>inflateInternal(inflater, R.layout.dialog_dpeval_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDpevalFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDpevalFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return ViewDataBinding.<DialogDpevalFeedbackBinding>inflateInternal(inflater, R.layout.dialog_dpeval_feedback, null, false, component);
  }

  @NonNull
  public static DialogDpevalFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDpevalFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_dpeval_feedback for the binding to be created.
    return (DialogDpevalFeedbackBinding)bind(component, view, R.layout.dialog_dpeval_feedback);
  }
}
