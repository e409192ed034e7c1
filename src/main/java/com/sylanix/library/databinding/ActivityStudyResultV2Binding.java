/*
 * Holds typed references to the five views of the activity_study_result_v2 layout and offers
 * static factories that inflate that layout or wrap a view already inflated from it. The overloads
 * without a component forward to their deprecated twins with DataBindingUtil's default component,
 * which end in ViewDataBinding.inflateInternal or bind with the layout id. The constructor only
 * stores the views, so a concrete subclass must find them in the tree first.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.MemberRenewPopupView;
import com.sylanix.library.R;
import com.sylanix.library.new_version.sharev2.view.BookRankLastWeeksAnimOnTheListView;

public abstract class ActivityStudyResultV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final BookRankLastWeeksAnimOnTheListView icAnim;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final MemberRenewPopupView memberRenewView;

  /**
   * Each view lands in a final NonNull field, so the caller must pass views already located in the
   * tree; _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected ActivityStudyResultV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, BookRankLastWeeksAnimOnTheListView icAnim, ImageView imgBack,
      ImageView imgHome, MemberRenewPopupView memberRenewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.icAnim = icAnim;
    this.imgBack = imgBack;
    this.imgHome = imgHome;
    this.memberRenewView = memberRenewView;
  }

  @NonNull
  public static ActivityStudyResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view is added to root only when attachToRoot is true; otherwise root, if given,
    // only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyResultV2Binding>inflateInternal(inflater, R.layout.activity_study_result_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root view detached, for the caller to place, for
    // example with setContentView.
    return ViewDataBinding.<ActivityStudyResultV2Binding>inflateInternal(inflater, R.layout.activity_study_result_v2, null, false, component);
  }

  public static ActivityStudyResultV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyResultV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_study_result_v2, and the result is cast to this class.
    return (ActivityStudyResultV2Binding)bind(component, view, R.layout.activity_study_result_v2);
  }
}
