/*
 * Gives typed access to the four id-carrying views of layout_home_banner_new_welfare_study_flow,
 * the study-flow counterpart of the home banner binding that uses BannerLayoutV5 for the carousel.
 * Instances come from inflating that layout or wrapping a view already inflated from it; each
 * overload ends in ViewDataBinding.inflateInternal or bind, and those without a component argument
 * pass DataBindingUtil.getDefaultComponent(). LayoutHomeBannerNewWelfareStudyFlowBindingImpl maps
 * the view tree into five slots, keeps slot 0 as its private root FrameLayout and passes slots 1
 * to 4 to the protected constructor.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sylanix.businesslib.R;
import com.sylanix.businesslib.view.BannerLayoutV5;
import com.sylanix.businesslib.view.countdownview.CountdownView;

/**
 * Binding for layout_home_banner_new_welfare_study_flow. Study-flow home banner slot: the banner carousel or the new-user welfare card with its countdown.
 * Fields are in alphabetical order.
 */
public abstract class LayoutHomeBannerNewWelfareStudyFlowBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the R.id.banner_layout_banner view, and cast to BannerLayoutV5 in the
   * Impl, so a different view class at that id fails at that cast.
   */
  @NonNull
  public final BannerLayoutV5 bannerLayoutBanner;

  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final ImageView imgNewWelfare;

  @NonNull
  public final RelativeLayout layoutNew;

  /**
   * Parameters run alphabetically while the Impl passes slots 1, 4, 3 and 2; a view added to the
   * layout must be inserted in both lists at matching positions.
   */
  protected LayoutHomeBannerNewWelfareStudyFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerLayoutV5 bannerLayoutBanner, CountdownView countDownView, ImageView imgNewWelfare, RelativeLayout layoutNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayoutBanner = bannerLayoutBanner;
    this.countDownView = countDownView;
    this.imgNewWelfare = imgNewWelfare;
    this.layoutNew = layoutNew;
  }

  @NonNull
  public static LayoutHomeBannerNewWelfareStudyFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannerNewWelfareStudyFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeBannerNewWelfareStudyFlowBinding>inflateInternal(inflater, R.layout.layout_home_banner_new_welfare_study_flow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBannerNewWelfareStudyFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannerNewWelfareStudyFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<LayoutHomeBannerNewWelfareStudyFlowBinding>inflateInternal(inflater, R.layout.layout_home_banner_new_welfare_study_flow, null, false, component);
  }

  @NonNull
  public static LayoutHomeBannerNewWelfareStudyFlowBinding bind(@NonNull View view) {
    // Binds to an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBannerNewWelfareStudyFlowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_home_banner_new_welfare_study_flow for the binding to be created.
    return (LayoutHomeBannerNewWelfareStudyFlowBinding)bind(component, view, R.layout.layout_home_banner_new_welfare_study_flow);
  }
}
