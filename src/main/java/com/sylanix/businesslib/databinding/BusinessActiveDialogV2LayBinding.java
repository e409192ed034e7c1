/*
 * Declares typed handles to the six views of the business_active_dialog_v2_lay layout and the
 * static factories that either inflate that layout or attach to an inflated copy. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * BusinessActiveDialogV2LayBindingImpl supplies the view references through the protected
 * constructor.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class BusinessActiveDialogV2LayBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from slot 0 of its mapped array.
   */
  @NonNull
  public final ConstraintLayout dialogActiveBaseLay;

  @NonNull
  public final ImageView dialogActiveCloseIv;

  /**
   * Typed as the constraint-layout ImageFilterView, so callers reach its own methods without a
   * cast.
   */
  @NonNull
  public final ImageFilterView dialogActiveContentImgIv;

  @NonNull
  public final LinearLayout dialogActiveContentLay;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so its own API is usable directly.
   */
  @NonNull
  public final SVGAImageView dialogActiveContentSvgaIv;

  @NonNull
  public final TextView dialogActiveGoBtn;

  /**
   * Parameters follow field-name order, not the views' order in the layout, and each is stored
   * unchanged. The subclass casts each array slot to match.
   */
  protected BusinessActiveDialogV2LayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dialogActiveBaseLay, ImageView dialogActiveCloseIv,
      ImageFilterView dialogActiveContentImgIv, LinearLayout dialogActiveContentLay,
      SVGAImageView dialogActiveContentSvgaIv, TextView dialogActiveGoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogActiveBaseLay = dialogActiveBaseLay;
    this.dialogActiveCloseIv = dialogActiveCloseIv;
    this.dialogActiveContentImgIv = dialogActiveContentImgIv;
    this.dialogActiveContentLay = dialogActiveContentLay;
    this.dialogActiveContentSvgaIv = dialogActiveContentSvgaIv;
    this.dialogActiveGoBtn = dialogActiveGoBtn;
  }

  /**
   * Uses the default component set through DataBindingUtil. attachToRoot decides whether the
   * inflated dialog is added to root or only takes layout params from it.
   */
  @NonNull
  public static BusinessActiveDialogV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads let a caller pass its own component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static BusinessActiveDialogV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessActiveDialogV2LayBinding>inflateInternal(inflater, R.layout.business_active_dialog_v2_lay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the dialog root's layout_ attributes are ignored until it is
   * attached somewhere.
   */
  @NonNull
  public static BusinessActiveDialogV2LayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessActiveDialogV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusinessActiveDialogV2LayBinding>inflateInternal(inflater, R.layout.business_active_dialog_v2_lay, null, false, component);
  }

  /**
   * The view must already be the root of this layout, for example one inflated elsewhere and
   * handed in.
   */
  @NonNull
  public static BusinessActiveDialogV2LayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessActiveDialogV2LayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BusinessActiveDialogV2LayBinding)bind(component, view, R.layout.business_active_dialog_v2_lay);
  }
}
