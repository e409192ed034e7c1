/*
 * Holds the views of the image preview dialog and offers static factories that inflate that layout
 * or bind a view already made from it. Calls without a component fetch the library default and
 * pass it to the deprecated overloads, which call into ViewDataBinding. The subclass in this
 * package supplies the views from a three-slot array filled by id lookup.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;

/**
 * Binding for dialog_image_preview. Full-screen picture preview with a close button; tapping the background closes it.
 * Fields are in alphabetical order.
 */
public abstract class DialogImagePreviewBinding extends ViewDataBinding {
  /**
   * The layout's root, from slot 0 of the subclass's view array.
   */
  @NonNull
  public final FrameLayout contentLay;

  /**
   * Slot 2, found by R.id.dialog_exit.
   */
  @NonNull
  public final ImageView dialogExit;

  /**
   * Slot 1, found by R.id.img_preview_iv; it is passed after dialogExit because arguments follow
   * alphabetical field order.
   */
  @NonNull
  public final ImageView imgPreviewIv;

  /**
   * A count of 0 from the subclass means no observable fields are watched.
   */
  protected DialogImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLay, ImageView dialogExit, ImageView imgPreviewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLay = contentLay;
    this.dialogExit = dialogExit;
    this.imgPreviewIv = imgPreviewIv;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false root only lends layout
    // parameters.
    return ViewDataBinding.<DialogImagePreviewBinding>inflateInternal(inflater, R.layout.dialog_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view has no layout parameters from a container until the caller
    // adds it.
    return ViewDataBinding.<DialogImagePreviewBinding>inflateInternal(inflater, R.layout.dialog_image_preview, null, false, component);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_image_preview for the binding to be created.
    return (DialogImagePreviewBinding)bind(component, view, R.layout.dialog_image_preview);
  }
}
