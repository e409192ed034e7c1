/*
 * Abstract binding for dialog_comment_star that exposes its AndRatingBar as ratingBar. The static
 * methods inflate or bind the layout through ViewDataBinding with DataBindingUtil's default
 * component and cast the result to this type.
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
 * Typed references to the views of dialog_comment_star (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class DialogCommentStarBinding extends ViewDataBinding {
  @NonNull
  public final com.sylanix.businesslib.view.ratingbar.AndRatingBar ratingBar;

  /**
   * Subclasses supply the rating bar found in the layout, so the field is final and set once.
   */
  protected DialogCommentStarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.sylanix.businesslib.view.ratingbar.AndRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
  }

  @NonNull
  public static DialogCommentStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters for the inflated view; the
    // view itself is not added to it.
    return ViewDataBinding.<DialogCommentStarBinding>inflateInternal(inflater, R.layout.dialog_comment_star, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommentStarBinding bind(@NonNull View view) {
    return (DialogCommentStarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_comment_star);
  }
}
