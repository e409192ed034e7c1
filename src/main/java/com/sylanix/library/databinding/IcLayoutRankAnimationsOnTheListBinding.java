/*
 * Exposes the views of the ic_layout_rank_animations_on_the_list layout as public final fields and
 * offers static inflate and bind entry points for it. The overloads without a component take
 * DataBindingUtil's default component. They delegate to deprecated overloads that pass
 * R.layout.ic_layout_rank_animations_on_the_list to ViewDataBinding. The fields cover two SVGA
 * animation views, avatar and text views, a rank number area, share targets and a close button. A
 * subclass fills all of them through the protected constructor.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class IcLayoutRankAnimationsOnTheListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout flRankAreaNumContainer;

  @NonNull
  public final FrameLayout flShareToCircleOfFriends;

  @NonNull
  public final FrameLayout flShareToFriends;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, matching the cast in
   * IcLayoutRankAnimationsOnTheListBindingImpl.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBorders;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRankAreaNum;

  /**
   * Despite its prefix this field is a FrameLayout; IcLayoutRankAnimationsOnTheListBindingImpl
   * passes the layout's root view here.
   */
  @NonNull
  public final FrameLayout llAnimContainer;

  @NonNull
  public final LinearLayout llAnimTopContaner;

  @NonNull
  public final LinearLayout llShareContainer;

  /**
   * Both SVGA fields are SVGAImageView instances from the svgaplayer library, which plays SVGA
   * animation files.
   */
  @NonNull
  public final SVGAImageView svgaRankCorrugation;

  @NonNull
  public final SVGAImageView svgaRankYokojo;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvRankAreaNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes the views in alphabetical field order, not layout order, so the subclass must pass each
   * argument from the matching slot of its bindings array.
   */
  protected IcLayoutRankAnimationsOnTheListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShare, FrameLayout flRankAreaNumContainer,
      FrameLayout flShareToCircleOfFriends, FrameLayout flShareToFriends,
      AppCompatImageView ivAvatar, ImageView ivAvatarBorders, ImageView ivClose,
      ImageView ivRankAreaNum, FrameLayout llAnimContainer, LinearLayout llAnimTopContaner,
      LinearLayout llShareContainer, SVGAImageView svgaRankCorrugation,
      SVGAImageView svgaRankYokojo, TextView tvBookName, TextView tvRankAreaNum, TextView tvTips,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.flRankAreaNumContainer = flRankAreaNumContainer;
    this.flShareToCircleOfFriends = flShareToCircleOfFriends;
    this.flShareToFriends = flShareToFriends;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorders = ivAvatarBorders;
    this.ivClose = ivClose;
    this.ivRankAreaNum = ivRankAreaNum;
    this.llAnimContainer = llAnimContainer;
    this.llAnimTopContaner = llAnimTopContaner;
    this.llShareContainer = llShareContainer;
    this.svgaRankCorrugation = svgaRankCorrugation;
    this.svgaRankYokojo = svgaRankYokojo;
    this.tvBookName = tvBookName;
    this.tvRankAreaNum = tvRankAreaNum;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static IcLayoutRankAnimationsOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcLayoutRankAnimationsOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root stays unattached and root only supplies layout
    // parameters.
    return ViewDataBinding.<IcLayoutRankAnimationsOnTheListBinding>inflateInternal(inflater, R.layout.ic_layout_rank_animations_on_the_list, root, attachToRoot, component);
  }

  @NonNull
  public static IcLayoutRankAnimationsOnTheListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcLayoutRankAnimationsOnTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view is returned with no parent.
    return ViewDataBinding.<IcLayoutRankAnimationsOnTheListBinding>inflateInternal(inflater, R.layout.ic_layout_rank_animations_on_the_list, null, false, component);
  }

  public static IcLayoutRankAnimationsOnTheListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcLayoutRankAnimationsOnTheListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base-class bind, which is looked up using this layout's resource id.
    return (IcLayoutRankAnimationsOnTheListBinding)bind(component, view, R.layout.ic_layout_rank_animations_on_the_list);
  }
}
