/*
 * Gives typed access to twelve views of the uikit_dialog_feed_plan layout: a picture, a title, a
 * rounded reward row with icon, number and description, a total row with food icon and number, two
 * text buttons and an exit image. The static inflate methods inflate that layout, and bind wraps a
 * tree already inflated from it. Either way the data binding runtime builds the concrete subclass,
 * which passes the views it found to the protected constructor in a fixed order.
 */
package com.sylanix.lib.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;

/**
 * Binding for the uikit_dialog_feed_plan layout. The feed plan reward dialog: picture, title, reward line, food total, two buttons and the exit icon.
 */
public abstract class UikitDialogFeedPlanBinding extends ViewDataBinding {
  /**
   * All twelve view fields are final and assigned once in the constructor.
   */
  @NonNull
  public final ImageView feedPlanDialogImg;

  @NonNull
  public final TextView feedPlanDialogTitleTv;

  /**
   * A RoundLinearLayout from the roundview package, not the platform LinearLayout; changing its
   * type here also means changing the matching cast in the subclass.
   */
  @NonNull
  public final RoundLinearLayout feedRewardLayout;

  @NonNull
  public final ImageView feedRewardSmallIcon;

  @NonNull
  public final TextView feedRewardNumTv;

  @NonNull
  public final TextView feedRewardDescribe;

  /**
   * A plain LinearLayout, unlike feedRewardLayout.
   */
  @NonNull
  public final LinearLayout feedRewardTotalLay;

  @NonNull
  public final ImageView feedRewardFoodIconIv;

  @NonNull
  public final TextView feedRewardFoodNumTv;

  /**
   * Both buttons are typed as TextView, so callers set their text and click listeners through that
   * type.
   */
  @NonNull
  public final TextView feedPlanDialogBtn1;

  @NonNull
  public final TextView feedPlanDialogBtn2;

  @NonNull
  public final ImageView dialogExit;

  /**
   * The parameter order must match the bindings slots 1 to 12 that the subclass passes; swapping
   * two adjacent TextView parameters would still compile but bind the wrong views.
   */
  protected UikitDialogFeedPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView feedPlanDialogImg,
      TextView feedPlanDialogTitleTv,
      RoundLinearLayout feedRewardLayout,
      ImageView feedRewardSmallIcon,
      TextView feedRewardNumTv,
      TextView feedRewardDescribe,
      LinearLayout feedRewardTotalLay,
      ImageView feedRewardFoodIconIv,
      TextView feedRewardFoodNumTv,
      TextView feedPlanDialogBtn1,
      TextView feedPlanDialogBtn2,
      ImageView dialogExit) {
    // The base constructor runs first with the root and field count; the view fields are then
    // assigned one by one.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedPlanDialogImg = feedPlanDialogImg;
    this.feedPlanDialogTitleTv = feedPlanDialogTitleTv;
    this.feedRewardLayout = feedRewardLayout;
    this.feedRewardSmallIcon = feedRewardSmallIcon;
    this.feedRewardNumTv = feedRewardNumTv;
    this.feedRewardDescribe = feedRewardDescribe;
    this.feedRewardTotalLay = feedRewardTotalLay;
    this.feedRewardFoodIconIv = feedRewardFoodIconIv;
    this.feedRewardFoodNumTv = feedRewardFoodNumTv;
    this.feedPlanDialogBtn1 = feedPlanDialogBtn1;
    this.feedPlanDialogBtn2 = feedPlanDialogBtn2;
    this.dialogExit = dialogExit;
  }

  @NonNull
  public static UikitDialogFeedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component registered with DataBindingUtil, which may be null, and goes
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UikitDialogFeedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the dialog tree is
    // also added to root.
    return ViewDataBinding.<UikitDialogFeedPlanBinding>inflateInternal(inflater, R.layout.uikit_dialog_feed_plan, root, attachToRoot, component);
  }

  @NonNull
  public static UikitDialogFeedPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root to its dialog or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UikitDialogFeedPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<UikitDialogFeedPlanBinding>inflateInternal(inflater, R.layout.uikit_dialog_feed_plan, null, false, component);
  }

  @NonNull
  public static UikitDialogFeedPlanBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from uikit_dialog_feed_plan instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UikitDialogFeedPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping uikit_dialog_feed_plan to a subclass of this type.
    return (UikitDialogFeedPlanBinding)bind(component, view, R.layout.uikit_dialog_feed_plan);
  }
}
