/*
 * Holds typed references to twenty-three views of fragment_book_rank_v2, plus the binding of one
 * included layout, as public final fields. It also provides static factories that inflate the
 * layout or attach to a copy that already exists. Every factory passes
 * R.layout.fragment_book_rank_v2 to the data binding library, which constructs the concrete
 * subclass. That subclass casts every view before this constructor stores them. icDataView is a
 * child binding rather than a View, so the included layout's views are reached through it, for
 * example icDataView.getRoot(). Callers drive the screen by changing these fields directly, since
 * the concrete binding keeps no variables.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.library.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentBookRankV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBookRankRightBottom;

  @NonNull
  public final ConstraintLayout clBookRankRightHave;

  @NonNull
  public final ConstraintLayout clBookRankShowMsg;

  @NonNull
  public final ConstraintLayout clNoContent;

  /**
   * Binding of the included ic_book_result_and_rank_view layout. The concrete class registers it
   * as a contained binding, so its rebinds and lifecycle owner follow this binding.
   */
  @NonNull
  public final IcBookResultAndRankViewBinding icDataView;

  @NonNull
  public final ImageView ivBookPortfolioBg;

  @NonNull
  public final ImageView ivBookPortfolioMin;

  @NonNull
  public final ImageView ivBookPortfolioShare;

  /**
   * Typed as TextView despite its iv prefix, so text methods work on it and ImageView methods do
   * not compile.
   */
  @NonNull
  public final TextView ivBookPortfolioTitle;

  @NonNull
  public final ImageView ivBookRankBg;

  @NonNull
  public final ShapeableImageView ivCoverBookLatest;

  @NonNull
  public final ImageView ivLikeHotBg;

  @NonNull
  public final ImageView ivNoContent;

  @NonNull
  public final ImageView ivRankListWork;

  @NonNull
  public final ImageView ivRankListWorkMsgClose;

  @NonNull
  public final ImageView ivTipsRankList;

  @NonNull
  public final LinearLayout llBookRankV2Left;

  /**
   * A plain View with no subtype, so only generic View operations such as visibility and
   * background apply to it.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final RoundConstraintLayout rclRankListBg;

  @NonNull
  public final TextView tvBookPortfolioCount;

  @NonNull
  public final TextView tvDataFlushAlert;

  @NonNull
  public final TextView tvHotCountNumber;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvToRankListMsg;

  /**
   * Each argument is assigned once. The concrete subclass passes the arguments in the order it
   * casts them from its bindings array, so adding a view means changing both argument lists
   * together.
   */
  protected FragmentBookRankV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBookRankRightBottom, ConstraintLayout clBookRankRightHave,
      ConstraintLayout clBookRankShowMsg, ConstraintLayout clNoContent,
      IcBookResultAndRankViewBinding icDataView, ImageView ivBookPortfolioBg,
      ImageView ivBookPortfolioMin, ImageView ivBookPortfolioShare, TextView ivBookPortfolioTitle,
      ImageView ivBookRankBg, ShapeableImageView ivCoverBookLatest, ImageView ivLikeHotBg,
      ImageView ivNoContent, ImageView ivRankListWork, ImageView ivRankListWorkMsgClose,
      ImageView ivTipsRankList, LinearLayout llBookRankV2Left, View maskView,
      RoundConstraintLayout rclRankListBg, TextView tvBookPortfolioCount,
      TextView tvDataFlushAlert, TextView tvHotCountNumber, TextView tvHotTitle,
      TextView tvToRankListMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBookRankRightBottom = clBookRankRightBottom;
    this.clBookRankRightHave = clBookRankRightHave;
    this.clBookRankShowMsg = clBookRankShowMsg;
    this.clNoContent = clNoContent;
    this.icDataView = icDataView;
    this.ivBookPortfolioBg = ivBookPortfolioBg;
    this.ivBookPortfolioMin = ivBookPortfolioMin;
    this.ivBookPortfolioShare = ivBookPortfolioShare;
    this.ivBookPortfolioTitle = ivBookPortfolioTitle;
    this.ivBookRankBg = ivBookRankBg;
    this.ivCoverBookLatest = ivCoverBookLatest;
    this.ivLikeHotBg = ivLikeHotBg;
    this.ivNoContent = ivNoContent;
    this.ivRankListWork = ivRankListWork;
    this.ivRankListWorkMsgClose = ivRankListWorkMsgClose;
    this.ivTipsRankList = ivTipsRankList;
    this.llBookRankV2Left = llBookRankV2Left;
    this.maskView = maskView;
    this.rclRankListBg = rclRankListBg;
    this.tvBookPortfolioCount = tvBookPortfolioCount;
    this.tvDataFlushAlert = tvDataFlushAlert;
    this.tvHotCountNumber = tvHotCountNumber;
    this.tvHotTitle = tvHotTitle;
    this.tvToRankListMsg = tvToRankListMsg;
  }

  /**
   * When attachToRoot is true, the inflated root is added to root immediately. Either way, the
   * binding for the inflated layout is returned.
   */
  @NonNull
  public static FragmentBookRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Used by both parent-aware overloads. component may be null, as the annotation allows, and
    // inflateInternal creates the concrete binding for the layout id.
    return ViewDataBinding.<FragmentBookRankV2Binding>inflateInternal(inflater, R.layout.fragment_book_rank_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookRankV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are ignored until the view is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Performs the same inflation with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentBookRankV2Binding>inflateInternal(inflater, R.layout.fragment_book_rank_v2, null, false, component);
  }

  /**
   * For a view already inflated from fragment_book_rank_v2. If a binding is already stored on the
   * view, DataBindingUtil returns that one rather than mapping the tree again.
   */
  public static FragmentBookRankV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookRankV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding class, which is why the cast to
    // FragmentBookRankV2Binding holds.
    return (FragmentBookRankV2Binding)bind(component, view, R.layout.fragment_book_rank_v2);
  }
}
