/*
 * Holds typed references for the main page layout and offers static factories to inflate or bind
 * it. Six fields are themselves bindings of included layouts: background, center, docker, invite,
 * svgShop and tasks. Their inner views are reached through them, as in background.rvBackGround.
 * The rest are framework views, ConstraintLayouts and custom views. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with the main page layout resource. Fields are final and are set only
 * through the protected constructor, which the Impl subclass calls.
 */
package com.garrora.studyflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.view.countdownview.CountdownView;
import com.sylanix.library.view.pictureBookGuide.PictureBookGuideView;
import com.garrora.studyflow.R;
import com.garrora.studyflow.home202411.CustomHomeImageBtnView;
import com.garrora.studyflow.home202411.CustomHomeToStudyPopView;
import com.garrora.studyflow.home202411.CustomHomeTotoBtnView;
import com.garrora.studyflow.view.taskprogress.ClockStatusView202411;
import com.garrora.studyflow3.view.ExpiringRemindView;
import com.garrora.studyflow3.view.UserInfoView;

@SuppressWarnings("unchecked")
public abstract class FlowActivityMainPage202411Binding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; its own pending bindings are run by the parent's
   * executeBindings.
   */
  @NonNull
  public final FlowActivityMainPage202411BackgroundBinding background;

  /**
   * Nested binding whose only view is a ViewPager2.
   */
  @NonNull
  public final FlowActivityMainPage202411CenterBinding center;

  @NonNull
  public final ConstraintLayout clMainRightBottomBtn;

  /**
   * Root of this layout, the view that mapBindings places in slot 0.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clToLastRead;

  @NonNull
  public final ClockStatusView202411 clockStatusLayout;

  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final FlowActivityMainPage202411DockerBinding docker;

  @NonNull
  public final ExpiringRemindView expiring;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final PictureBookGuideView guide1;

  @NonNull
  public final PictureBookGuideView guide2;

  @NonNull
  public final PictureBookGuideView guide3;

  @NonNull
  public final FlowActivityMainPage202411InviteWelfareBinding invite;

  @NonNull
  public final ImageView ivLastReadLocation;

  @NonNull
  public final CustomHomeImageBtnView pkButton;

  /**
   * Typed as a plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View spaceCountDownTop;

  @NonNull
  public final FlowActivityMainPage202411ShopBinding svgShop;

  @NonNull
  public final FlowActivityMainPage202411TasksBinding tasks;

  @NonNull
  public final CustomHomeTotoBtnView totoButton;

  @NonNull
  public final CustomHomeToStudyPopView tvToStudyPop;

  @NonNull
  public final UserInfoView userinfo;

  /**
   * _localFieldCount counts the observable local fields. The Impl passes 6, one for each included
   * binding, and that number must cover every localFieldId handled in onFieldChange.
   */
  protected FlowActivityMainPage202411Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowActivityMainPage202411BackgroundBinding background,
      FlowActivityMainPage202411CenterBinding center, ConstraintLayout clMainRightBottomBtn,
      ConstraintLayout clRoot, ConstraintLayout clToLastRead, ClockStatusView202411 clockStatusLayout,
      CountdownView countDownView, FlowActivityMainPage202411DockerBinding docker,
      ExpiringRemindView expiring, FrameLayout flGuide, PictureBookGuideView guide1,
      PictureBookGuideView guide2, PictureBookGuideView guide3,
      FlowActivityMainPage202411InviteWelfareBinding invite, ImageView ivLastReadLocation,
      CustomHomeImageBtnView pkButton, View spaceCountDownTop,
      FlowActivityMainPage202411ShopBinding svgShop, FlowActivityMainPage202411TasksBinding tasks,
      CustomHomeTotoBtnView totoButton, CustomHomeToStudyPopView tvToStudyPop,
      UserInfoView userinfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.center = center;
    this.clMainRightBottomBtn = clMainRightBottomBtn;
    this.clRoot = clRoot;
    this.clToLastRead = clToLastRead;
    this.clockStatusLayout = clockStatusLayout;
    this.countDownView = countDownView;
    this.docker = docker;
    this.expiring = expiring;
    this.flGuide = flGuide;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.invite = invite;
    this.ivLastReadLocation = ivLastReadLocation;
    this.pkButton = pkButton;
    this.spaceCountDownTop = spaceCountDownTop;
    this.svgShop = svgShop;
    this.tasks = tasks;
    this.totoButton = totoButton;
    this.tvToStudyPop = tvToStudyPop;
    this.userinfo = userinfo;
  }

  @NonNull
  public static FlowActivityMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding. The cast is valid only because
    // the layout resource belongs to this binding class.
    return ViewDataBinding.<FlowActivityMainPage202411Binding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411, root, attachToRoot, component);
  }

  @NonNull
  public static FlowActivityMainPage202411Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlowActivityMainPage202411Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent layout params do not apply.
    return ViewDataBinding.<FlowActivityMainPage202411Binding>inflateInternal(inflater, R.layout.flow_activity_main_page_202411, null, false, component);
  }

  public static FlowActivityMainPage202411Binding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowActivityMainPage202411Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout so that its tags match the layout id
    // passed here.
    return (FlowActivityMainPage202411Binding)bind(component, view, R.layout.flow_activity_main_page_202411);
  }
}
