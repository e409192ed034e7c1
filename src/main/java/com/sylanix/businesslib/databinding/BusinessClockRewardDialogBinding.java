/*
 * Declares typed handles for the twenty-one identified views of the business_clock_reward_dialog
 * layout, and the static factories that inflate it or bind to an inflated copy. Among the views
 * are two plain View guide lines, a ClockRewardListView, round-corner widgets from the roundview
 * package and a constraint-layout ImageFilterView. Each factory routes through ViewDataBinding
 * with this layout id, and BusinessClockRewardDialogBindingImpl passes the views in through the
 * protected constructor.
 */
package com.sylanix.businesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.view.clock.ClockRewardListView;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;

public abstract class BusinessClockRewardDialogBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable; the subclass fills it from slot 5.
   */
  @NonNull
  public final View bottomGuideLine;

  /**
   * Also plain View; filled from slot 2.
   */
  @NonNull
  public final View clockRewardDialogTitleGuideLine;

  @NonNull
  public final LinearLayout coinLayOfReward;

  @NonNull
  public final ImageView dialogExit;

  /**
   * Typed as RoundTextView, so callers reach its own methods without a cast; filled from slot 19.
   */
  @NonNull
  public final RoundTextView extraRewardTv;

  @NonNull
  public final TextView feedPlanDialogTitleTv;

  @NonNull
  public final ImageView feedRewardFoodIconIv;

  @NonNull
  public final TextView feedRewardFoodNumTv;

  @NonNull
  public final ImageView feedRewardTicketIconIv;

  @NonNull
  public final TextView feedRewardTicketNumTv;

  @NonNull
  public final LinearLayout feedRewardTotalLay;

  /**
   * Root of the layout; the subclass takes it from slot 0 and clears its layout tag.
   */
  @NonNull
  public final ConstraintLayout rewardBaseLay;

  @NonNull
  public final TextView rewardDialogBtn;

  @NonNull
  public final RelativeLayout rewardGoodsLay;

  /**
   * Exposed with its own ClockRewardListView type; filled from slot 8.
   */
  @NonNull
  public final ClockRewardListView rewardListView;

  @NonNull
  public final TextView rewardTicketNumTvSmall;

  @NonNull
  public final TextView rewardTotalNumTv;

  @NonNull
  public final ImageFilterView rewardTotoIv;

  /**
   * Filled from slot 1, the first id in the subclass's table.
   */
  @NonNull
  public final RoundLinearLayout roundLayout;

  @NonNull
  public final LinearLayout ticketSmallLay;

  @NonNull
  public final LinearLayout ticketTotalLay;

  /**
   * Parameters are in field-name order, and each is stored unchanged. The subclass decides which
   * mapped slot feeds which parameter, so a mismatch shows up there as a ClassCastException or a
   * wrong view.
   */
  protected BusinessClockRewardDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomGuideLine, View clockRewardDialogTitleGuideLine,
      LinearLayout coinLayOfReward, ImageView dialogExit, RoundTextView extraRewardTv,
      TextView feedPlanDialogTitleTv, ImageView feedRewardFoodIconIv,
      TextView feedRewardFoodNumTv, ImageView feedRewardTicketIconIv,
      TextView feedRewardTicketNumTv, LinearLayout feedRewardTotalLay,
      ConstraintLayout rewardBaseLay, TextView rewardDialogBtn, RelativeLayout rewardGoodsLay,
      ClockRewardListView rewardListView, TextView rewardTicketNumTvSmall,
      TextView rewardTotalNumTv, ImageFilterView rewardTotoIv, RoundLinearLayout roundLayout,
      LinearLayout ticketSmallLay, LinearLayout ticketTotalLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideLine = bottomGuideLine;
    this.clockRewardDialogTitleGuideLine = clockRewardDialogTitleGuideLine;
    this.coinLayOfReward = coinLayOfReward;
    this.dialogExit = dialogExit;
    this.extraRewardTv = extraRewardTv;
    this.feedPlanDialogTitleTv = feedPlanDialogTitleTv;
    this.feedRewardFoodIconIv = feedRewardFoodIconIv;
    this.feedRewardFoodNumTv = feedRewardFoodNumTv;
    this.feedRewardTicketIconIv = feedRewardTicketIconIv;
    this.feedRewardTicketNumTv = feedRewardTicketNumTv;
    this.feedRewardTotalLay = feedRewardTotalLay;
    this.rewardBaseLay = rewardBaseLay;
    this.rewardDialogBtn = rewardDialogBtn;
    this.rewardGoodsLay = rewardGoodsLay;
    this.rewardListView = rewardListView;
    this.rewardTicketNumTvSmall = rewardTicketNumTvSmall;
    this.rewardTotalNumTv = rewardTotalNumTv;
    this.rewardTotoIv = rewardTotoIv;
    this.roundLayout = roundLayout;
    this.ticketSmallLay = ticketSmallLay;
    this.ticketTotalLay = ticketTotalLay;
  }

  /**
   * Uses the default component set through DataBindingUtil. attachToRoot chooses between adding
   * the dialog to root and only borrowing its layout params.
   */
  @NonNull
  public static BusinessClockRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static BusinessClockRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessClockRewardDialogBinding>inflateInternal(inflater, R.layout.business_clock_reward_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until the view is
   * attached.
   */
  @NonNull
  public static BusinessClockRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessClockRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusinessClockRewardDialogBinding>inflateInternal(inflater, R.layout.business_clock_reward_dialog, null, false, component);
  }

  /**
   * The view has to be the root of an inflated business_clock_reward_dialog layout for the cast to
   * hold.
   */
  @NonNull
  public static BusinessClockRewardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessClockRewardDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BusinessClockRewardDialogBinding)bind(component, view, R.layout.business_clock_reward_dialog);
  }
}
