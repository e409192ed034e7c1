/*
 * Gives typed access to the nine id-mapped views of flow_plan_common_dialog through public final
 * fields. The fields cover the dialog root, its background and three side images, the title and
 * content texts, the confirm text and a close view. The concrete subclass looks each view up by id
 * and passes all nine to the constructor in one fixed order. The static inflate and bind methods
 * produce that subclass through the base class helpers with the default DataBindingComponent.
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
 * Typed handle to the views of R.layout.flow_plan_common_dialog, set once in the constructor.
 */
public abstract class FlowPlanCommonDialogBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only View methods on close without a cast.
   */
  @NonNull
  public final android.view.View close;

  @NonNull
  public final android.widget.ImageView commonBg;

  /**
   * A ConstraintLayout inside the inflated tree, held in its own slot separate from the binding
   * root in slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout commonDialogRoot;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.ImageView leftView;

  @NonNull
  public final android.widget.ImageView rightView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView topView;


  /**
   * Argument order must match the slot casts in the subclass: close, commonBg, commonDialogRoot,
   * confirm, content, leftView, rightView, title, topView.
   */
  protected FlowPlanCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View close, android.widget.ImageView commonBg, androidx.constraintlayout.widget.ConstraintLayout commonDialogRoot, android.widget.TextView confirm, android.widget.TextView content, android.widget.ImageView leftView, android.widget.ImageView rightView, android.widget.TextView title, android.widget.ImageView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.commonBg = commonBg;
    this.commonDialogRoot = commonDialogRoot;
    this.confirm = confirm;
    this.content = content;
    this.leftView = leftView;
    this.rightView = rightView;
    this.title = title;
    // Each field is final and set only here, so it stays tied to this inflated tree.
    this.topView = topView;
  }

  @NonNull
  public static FlowPlanCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root no parent layout params are applied; attachToRoot true also adds the tree
    // to root.
    return ViewDataBinding.<FlowPlanCommonDialogBinding>inflateInternal(inflater, R.layout.flow_plan_common_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowPlanCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  public static FlowPlanCommonDialogBinding bind(@NonNull View view) {
    // Casts the base result to this layout's binding type.
    return (FlowPlanCommonDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_plan_common_dialog);
  }
}
