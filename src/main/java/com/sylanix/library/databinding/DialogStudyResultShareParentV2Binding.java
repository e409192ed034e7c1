/*
 * Holds typed, non-null references to the share dialog's views, including the nested binding of an
 * included layout, and offers the usual static entry points. Both inflate overloads go to
 * inflateInternal with this layout's id and the default binding component. bind casts the binding
 * that the data binding runtime builds for an existing view. A concrete subclass supplies every
 * view through the protected constructor, and the final fields are set once there.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of dialog_study_result_share_parent_v2 (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class DialogStudyResultShareParentV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flView;

  /**
   * This is a whole binding object for the included share image layout, not a view. Its own views
   * are reached through its fields.
   */
  @NonNull
  public final com.sylanix.library.databinding.LayoutShareBookImgV2Binding icShareView;

  @NonNull
  public final android.widget.FrameLayout layoutShareContainer;

  @NonNull
  public final android.widget.LinearLayout llShareContainer;

  @NonNull
  public final android.widget.FrameLayout tvCircle;

  @NonNull
  public final android.widget.FrameLayout tvDownload;

  @NonNull
  public final android.widget.FrameLayout tvFriends;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * must arrive in this exact order, since the subclass passes them positionally.
   */
  protected DialogStudyResultShareParentV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flView, com.sylanix.library.databinding.LayoutShareBookImgV2Binding icShareView, android.widget.FrameLayout layoutShareContainer, android.widget.LinearLayout llShareContainer, android.widget.FrameLayout tvCircle, android.widget.FrameLayout tvDownload, android.widget.FrameLayout tvFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flView = flView;
    this.icShareView = icShareView;
    this.layoutShareContainer = layoutShareContainer;
    this.llShareContainer = llShareContainer;
    this.tvCircle = tvCircle;
    this.tvDownload = tvDownload;
    this.tvFriends = tvFriends;
  }

  @NonNull
  public static DialogStudyResultShareParentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<DialogStudyResultShareParentV2Binding>inflateInternal(inflater, R.layout.dialog_study_result_share_parent_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStudyResultShareParentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout parameters from the root element of the
    // layout are not applied against a container.
    return inflate(inflater, null, false);
  }

  public static DialogStudyResultShareParentV2Binding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil. The cast holds only when the view
    // was inflated from this layout.
    return (DialogStudyResultShareParentV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_study_result_share_parent_v2);
  }
}
