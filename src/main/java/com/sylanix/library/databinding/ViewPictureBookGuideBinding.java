/*
 * Gives typed access to the six views of the view_picture_book_guide layout: a highlight view, a
 * dashed-line view, a description view and a rounded top-right container with a text and an arrow
 * image. Static factories inflate or bind that layout. The overloads that lack a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it. Those pass
 * R.layout.view_picture_book_guide to ViewDataBinding, which constructs the concrete subclass.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.library.R;
import com.sylanix.library.view.pictureBookGuide.GuideDashedLineView;
import com.sylanix.library.view.pictureBookGuide.GuideDescriptionView;
import com.sylanix.library.view.pictureBookGuide.GuideHighlightRoundView;

public abstract class ViewPictureBookGuideBinding extends ViewDataBinding {

  @NonNull
  public final RoundConstraintLayout clTopRight;

  @NonNull
  public final GuideDashedLineView dashedLineView;

  @NonNull
  public final GuideDescriptionView description;

  @NonNull
  public final GuideHighlightRoundView highlightView;

  @NonNull
  public final ImageView ivTopRightArrow;

  @NonNull
  public final TextView tvTopRightContent;

  /**
   * Each argument is stored unchanged. The subclass is responsible for casting array slots to
   * these types and passing them in the right order.
   */
  protected ViewPictureBookGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout clTopRight, GuideDashedLineView dashedLineView,
      GuideDescriptionView description, GuideHighlightRoundView highlightView,
      ImageView ivTopRightArrow, TextView tvTopRightContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopRight = clTopRight;
    this.dashedLineView = dashedLineView;
    this.description = description;
    this.highlightView = highlightView;
    this.ivTopRightArrow = ivTopRightArrow;
    this.tvTopRightContent = tvTopRightContent;
  }

  @NonNull
  public static ViewPictureBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical use when a parent is known. Passing attachToRoot false lets a caller such as a list
    // adapter add the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is optional and may be null. The non-deprecated overloads always
    // supply the default component here.
    return ViewDataBinding.<ViewPictureBookGuideBinding>inflateInternal(inflater, R.layout.view_picture_book_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPictureBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPictureBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout parameters are not resolved against a container.
    return ViewDataBinding.<ViewPictureBookGuideBinding>inflateInternal(inflater, R.layout.view_picture_book_guide, null, false, component);
  }

  public static ViewPictureBookGuideBinding bind(@NonNull View view) {
    // Builds a binding over an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPictureBookGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout resource passed identifies this binding type.
    return (ViewPictureBookGuideBinding)bind(component, view, R.layout.view_picture_book_guide);
  }
}
