/*
 * Holds typed references to the views of the main page background layout and offers static
 * factories that either inflate that layout or bind to a view that already holds it. The layout's
 * views are an image, three recycler views, two guidelines and three SVGA animation views. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to the deprecated overload that takes one. That overload reaches ViewDataBinding with the
 * background layout resource. All fields are final and are set once in the protected constructor,
 * which the Impl subclass calls after it has located the views.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.studyflow.R;

@SuppressWarnings("unchecked")
public abstract class FlowActivityMainPage202411BackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final RecyclerView mainCloudPath;

  @NonNull
  public final RecyclerView rvBackGround;

  @NonNull
  public final RecyclerView rvForeGround;

  @NonNull
  public final Guideline space;

  @NonNull
  public final Guideline space1;

  @NonNull
  public final SVGAImageView svgBigBird;

  @NonNull
  public final SVGAImageView svgBird1;

  @NonNull
  public final SVGAImageView svgBird2;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks. The Impl passes
   * 0 because this layout declares no variables.
   */
  protected FlowActivityMainPage202411BackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloud, RecyclerView mainCloudPath, RecyclerView rvBackGround,
      RecyclerView rvForeGround, Guideline space, Guideline space1, SVGAImageView svgBigBird,
      SVGAImageView svgBird1, SVGAImageView svgBird2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloud = ivCloud;
    this.mainCloudPath = mainCloudPath;
    this.rvBackGround = rvBackGround;
    this.rvForeGround = rvForeGround;
    this.space = space;
    this.space1 = space1;
    this.svgBigBird = svgBigBird;
    this.svgBird1 = svgBird1;
    this.svgBird2 = svgBird2;
  }

  @NonNull
  public static FlowActivityMainPage202411BackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the inflated views are
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411BackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout resource here must be the one whose binding
    // class is the Impl below.
    return ViewDataBinding.<FlowActivityMainPage202411BackgroundBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_background, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityMainPage202411BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411BackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the views are inflated without a parent, so no
    // parent layout params are applied.
    return ViewDataBinding.<FlowActivityMainPage202411BackgroundBinding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411_background, null, false, component);
  }

  public static FlowActivityMainPage202411BackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityMainPage202411BackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already carry this layout's binding tags or root tag; the layout id tells
    // ViewDataBinding which binding class to build.
    return (FlowActivityMainPage202411BackgroundBinding)bind(component, view, R.layout.flow_activity_main_page_202411_background);
  }
}
