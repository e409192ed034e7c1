/*
 * Declares the typed views of the first generate screen: a card, three images and three text
 * views. It also provides the static entry points that inflate the layout or bind an existing
 * root. FlowActivityGeneratePlanBinding holds an instance of this type as vFirst, for the copy of
 * this layout included there.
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
 * Typed handle to the views of R.layout.flow_activity_generate_first, set once in the constructor.
 */
public abstract class FlowActivityGenerateFirstBinding extends ViewDataBinding {
  /**
   * A CardView, not a plain View, so card methods can be called without a cast.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvHeadBg;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * ivBackGround and ivGenerate share the AppCompatImageView type. The constructor order alone
   * keeps them apart.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBackGround;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGenerate;

  @NonNull
  public final android.widget.TextView tvPeopleCount;

  @NonNull
  public final android.widget.TextView tvPeriod;

  @NonNull
  public final android.widget.TextView tvTimer;


  /**
   * The argument order must match the slots the subclass casts from. These are cvHeadBg at 1
   * through tvTimer at 7.
   */
  protected FlowActivityGenerateFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvHeadBg, android.widget.ImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivBackGround, androidx.appcompat.widget.AppCompatImageView ivGenerate, android.widget.TextView tvPeopleCount, android.widget.TextView tvPeriod, android.widget.TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHeadBg = cvHeadBg;
    this.ivBack = ivBack;
    this.ivBackGround = ivBackGround;
    this.ivGenerate = ivGenerate;
    this.tvPeopleCount = tvPeopleCount;
    this.tvPeriod = tvPeriod;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static FlowActivityGenerateFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The library builds the concrete binding for this layout id with the default component.
    return ViewDataBinding.<FlowActivityGenerateFirstBinding>inflateInternal(inflater, R.layout.flow_activity_generate_first, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowActivityGenerateFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FlowActivityGenerateFirstBinding bind(@NonNull View view) {
    // Expects the root of this layout. The result is cast to this type.
    return (FlowActivityGenerateFirstBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flow_activity_generate_first);
  }
}
