/*
 * Holds typed references to the six id-bearing views of the
 * view_custom_guide_description_panda_left layout, and offers static factories that either inflate
 * that layout or attach to a copy already inflated. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its sibling that takes one. Those siblings hand
 * the layout resource to ViewDataBinding, which builds the concrete subclass and fills these
 * fields through the protected constructor.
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

import com.sylanix.library.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ViewCustomGuideDescriptionPandaLeftBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivGuideBg;

  @NonNull
  public final ImageView ivGuideBtnBg;

  @NonNull
  public final ImageView ivGuideNameBg;

  @NonNull
  public final SVGAImageView svgGuidePanda;

  @NonNull
  public final TextView tvGuideContentBtn;

  @NonNull
  public final TextView tvGuideDescContent;

  /**
   * The subclass passes in each view already cast to its type. The fields are final, so a binding
   * keeps pointing at the views of the hierarchy it was built from.
   */
  protected ViewCustomGuideDescriptionPandaLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGuideBg, ImageView ivGuideBtnBg, ImageView ivGuideNameBg,
      SVGAImageView svgGuidePanda, TextView tvGuideContentBtn, TextView tvGuideDescContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideBg = ivGuideBg;
    this.ivGuideBtnBg = ivGuideBtnBg;
    this.ivGuideNameBg = ivGuideNameBg;
    this.svgGuidePanda = svgGuidePanda;
    this.tvGuideContentBtn = tvGuideContentBtn;
    this.tvGuideDescContent = tvGuideDescContent;
  }

  @NonNull
  public static ViewCustomGuideDescriptionPandaLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only lends
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomGuideDescriptionPandaLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomGuideDescriptionPandaLeftBinding>inflateInternal(inflater, R.layout.view_custom_guide_description_panda_left, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomGuideDescriptionPandaLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout parameters derived from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomGuideDescriptionPandaLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomGuideDescriptionPandaLeftBinding>inflateInternal(inflater, R.layout.view_custom_guide_description_panda_left, null, false, component);
  }

  public static ViewCustomGuideDescriptionPandaLeftBinding bind(@NonNull View view) {
    // The view passed in should be the root of an inflated
    // view_custom_guide_description_panda_left layout, because binding is resolved against that
    // layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomGuideDescriptionPandaLeftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the resource id names this layout, and this class is the binding type
    // for that layout.
    return (ViewCustomGuideDescriptionPandaLeftBinding)bind(component, view, R.layout.view_custom_guide_description_panda_left);
  }
}
