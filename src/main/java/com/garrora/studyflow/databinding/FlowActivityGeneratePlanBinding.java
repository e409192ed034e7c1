/*
 * Declares the typed views of the generate plan screen. These are images, two recycler views, a
 * ViewAnimator and vFirst, the binding of an included first generate layout. The static methods
 * inflate the layout or bind an existing root. The concrete subclass fills every final field once,
 * through the protected constructor.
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
 * Typed handle to the views of R.layout.flow_activity_generate_plan, set once in the constructor.
 */
public abstract class FlowActivityGeneratePlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGenerate;

  /**
   * The name is spelled this way and must match the view id used by the subclass mapping.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivUseDefalut;

  /**
   * rvCount and rvTime share a type, so a swapped constructor argument would compile but point at
   * the wrong list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTime;

  /**
   * This is a binding, not a View. Reach its views through its own fields, for example
   * vFirst.tvTimer, and its root through getRoot.
   */
  @NonNull
  public final com.garrora.studyflow.databinding.FlowActivityGenerateFirstBinding vFirst;

  /**
   * Is a ViewAnimator, so callers can switch its displayed child without a cast.
   */
  @NonNull
  public final android.widget.ViewAnimator viewAnimator;

  /**
   * ivTimeBg and ivCountBg come after viewAnimator in the constructor. The subclass passes them
   * from slots 8 and 9.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTimeBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCountBg;


  /**
   * The argument order must match the subclass's slot casts. vFirst is the sixth view argument,
   * cast from slot 6.
   */
  protected FlowActivityGeneratePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivGenerate, androidx.appcompat.widget.AppCompatImageView ivUseDefalut, androidx.recyclerview.widget.RecyclerView rvCount, androidx.recyclerview.widget.RecyclerView rvTime, com.garrora.studyflow.databinding.FlowActivityGenerateFirstBinding vFirst, android.widget.ViewAnimator viewAnimator, androidx.appcompat.widget.AppCompatImageView ivTimeBg, androidx.appcompat.widget.AppCompatImageView ivCountBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivGenerate = ivGenerate;
    this.ivUseDefalut = ivUseDefalut;
    this.rvCount = rvCount;
    this.rvTime = rvTime;
    this.vFirst = vFirst;
    this.viewAnimator = viewAnimator;
    this.ivTimeBg = ivTimeBg;
    this.ivCountBg = ivCountBg;
  }

  @NonNull
  public static FlowActivityGeneratePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Builds the concrete binding, including the nested one for the include, through the default
    // component.
    return ViewDataBinding.<FlowActivityGeneratePlanBinding>inflateInternal(inflater, R.layout.flow_activity_generate_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityGeneratePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root.
    return inflate(inflater, null, false);
  }

  public static FlowActivityGeneratePlanBinding bind(@NonNull View view) {
    // Expects the root of this layout. The result is cast to this type.
    return (FlowActivityGeneratePlanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_generate_plan);
  }
}
