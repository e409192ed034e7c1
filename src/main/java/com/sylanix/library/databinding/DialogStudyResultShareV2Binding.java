/*
 * Declares the typed handle to the views of dialog_study_result_share_v2 and the static entry
 * points that create it. Each reference is final and set once in the constructor by an
 * implementing subclass, which resolves the views from the inflated tree. Callers either inflate
 * the layout fresh through an inflate overload, or attach to a view already inflated from it
 * through bind. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated ones.
 */
package com.sylanix.library.databinding;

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

import com.sylanix.businesslib.view.MemberRenewPopupView;
import com.sylanix.library.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogStudyResultShareV2Binding extends ViewDataBinding {
  /**
   * includeLeft and includeRight hold the bindings of two included layouts, not views. The
   * included layouts' own views are reached through these bindings.
   */
  @NonNull
  public final BookNewShareAnimLeftContentV2Binding includeLeft;

  @NonNull
  public final BookNewShareAnimRightContentV2Binding includeRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llShareBtn;

  @NonNull
  public final MemberRenewPopupView memberRenewView;

  @NonNull
  public final SVGAImageView svgaBgView;

  @NonNull
  public final SVGAImageView svgaShareBook;

  @NonNull
  public final SVGAImageView svgaSharePananaToto;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTips;

  /**
   * Fields are assigned in parameter order, so a subclass must pass each view at its exact
   * position. _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogStudyResultShareV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BookNewShareAnimLeftContentV2Binding includeLeft,
      BookNewShareAnimRightContentV2Binding includeRight, ImageView ivClose, ImageView ivCoin,
      LinearLayout llShareBtn, MemberRenewPopupView memberRenewView, SVGAImageView svgaBgView,
      SVGAImageView svgaShareBook, SVGAImageView svgaSharePananaToto, TextView tvCoin,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLeft = includeLeft;
    this.includeRight = includeRight;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.llShareBtn = llShareBtn;
    this.memberRenewView = memberRenewView;
    this.svgaBgView = svgaBgView;
    this.svgaShareBook = svgaShareBook;
    this.svgaSharePananaToto = svgaSharePananaToto;
    this.tvCoin = tvCoin;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogStudyResultShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root's layout parameters still apply, but the
    // view is not added. A null root gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStudyResultShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_study_result_share_v2 and returns its binding typed as this class.
    return ViewDataBinding.<DialogStudyResultShareV2Binding>inflateInternal(inflater, R.layout.dialog_study_result_share_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStudyResultShareV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStudyResultShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no container layout parameters
    // until the caller adds it.
    return ViewDataBinding.<DialogStudyResultShareV2Binding>inflateInternal(inflater, R.layout.dialog_study_result_share_v2, null, false, component);
  }

  public static DialogStudyResultShareV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStudyResultShareV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout. The lookup is keyed by the
    // dialog_study_result_share_v2 id, and its result is cast to this type.
    return (DialogStudyResultShareV2Binding)bind(component, view, R.layout.dialog_study_result_share_v2);
  }
}
