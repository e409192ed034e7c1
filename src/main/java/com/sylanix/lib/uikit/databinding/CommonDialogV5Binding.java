/*
 * Abstract data-binding class for the common_dialog_v5 layout. It holds ten views as final fields
 * and offers static factories that inflate a new layout or bind an existing one. Each factory
 * passes the layout id to ViewDataBinding, which returns the concrete subclass. That subclass
 * finds the views and hands them to the constructor, which only stores them.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;

/**
 * Binding for the common_dialog_v5 layout. The frame, its pictures, three text lines, two buttons and the exit icon of DialogV5.
 */
public abstract class CommonDialogV5Binding extends ViewDataBinding {
  /**
   * Set once in the constructor; NonNull because the layout gives each of these views an id.
   */
  @NonNull
  public final FrameLayout dialogFrameBg;

  @NonNull
  public final ImageView topPicView;

  @NonNull
  public final TextView contentTv1;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final TextView contentTv3;

  @NonNull
  public final ImageView leftPicView;

  @NonNull
  public final ImageView rightPicView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView dialogExit;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0.
   */
  protected CommonDialogV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogFrameBg,
      ImageView topPicView,
      TextView contentTv1,
      TextView contentTv2,
      TextView contentTv3,
      ImageView leftPicView,
      ImageView rightPicView,
      TextView btnLeft,
      TextView btnRight,
      ImageView dialogExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFrameBg = dialogFrameBg;
    this.topPicView = topPicView;
    this.contentTv1 = contentTv1;
    this.contentTv2 = contentTv2;
    this.contentTv3 = contentTv3;
    this.leftPicView = leftPicView;
    this.rightPicView = rightPicView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogExit = dialogExit;
  }

  @NonNull
  public static CommonDialogV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<CommonDialogV5Binding>inflateInternal(inflater, R.layout.common_dialog_v5, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogV5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the layout's root view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDialogV5Binding>inflateInternal(inflater, R.layout.common_dialog_v5, null, false, component);
  }

  @NonNull
  public static CommonDialogV5Binding bind(@NonNull View view) {
    // The view must be the root of an already inflated common_dialog_v5 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogV5Binding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogV5Binding)bind(component, view, R.layout.common_dialog_v5);
  }
}
