/*
 * Exposes typed references to three views of library_cambridge_intro_dialog (two ImageViews and a
 * TextView), together with static factories that either inflate the layout or wrap a view already
 * inflated from it. Each factory uses DataBindingUtil.getDefaultComponent. The concrete subclass
 * supplies the views through the protected constructor.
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
 * Typed references to the views of library_cambridge_intro_dialog (Library: written in the form of the generated
 * bindings beside it).
 */
public abstract class LibraryCambridgeIntroDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView clockActivityRuleDialogExitIv;

  @NonNull
  public final android.widget.TextView btnIKnow;

  @NonNull
  public final android.widget.ImageView img1;

  /**
   * The argument order must match the slot order the subclass casts from: slot 1, then 2, then 3.
   */
  protected LibraryCambridgeIntroDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView clockActivityRuleDialogExitIv, android.widget.TextView btnIKnow, android.widget.ImageView img1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActivityRuleDialogExitIv = clockActivityRuleDialogExitIv;
    this.btnIKnow = btnIKnow;
    this.img1 = img1;
  }

  @NonNull
  public static LibraryCambridgeIntroDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LibraryCambridgeIntroDialogBinding>inflateInternal(inflater, R.layout.library_cambridge_intro_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibraryCambridgeIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes view is the root of library_cambridge_intro_dialog, so that the binding found
   * for it is of this type.
   */
  public static LibraryCambridgeIntroDialogBinding bind(@NonNull View view) {
    return (LibraryCambridgeIntroDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.library_cambridge_intro_dialog);
  }
}
