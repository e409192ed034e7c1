/*
 * Gives typed, non-null references to the fourteen identified views of the quiz_result_layout_new
 * layout, so callers need no findViewById calls. Callers obtain an instance through the static
 * inflate or bind methods, never the protected constructor. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which hand the layout resource to ViewDataBinding's inflateInternal or bind. A concrete subclass
 * maps the inflated tree to the views and passes them to the constructor.
 */
package com.sylanix.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.DrawableTextView;
import com.sylanix.quiz.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class QuizResultLayoutNewBinding extends ViewDataBinding {
  /**
   * Every view field below is assigned exactly once in the constructor and never reassigned, so
   * callers can hold on to them for as long as the binding lives.
   */
  @NonNull
  public final RecyclerView answerResult;

  @NonNull
  public final SVGAImageView bgSvga;

  @NonNull
  public final LinearLayoutCompat btnLayout;

  @NonNull
  public final LinearLayoutCompat contentContainer;

  @NonNull
  public final DrawableTextView finishBtn;

  @NonNull
  public final FrameLayout finishLayout;

  @NonNull
  public final SVGAImageView mainSvga;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final AppCompatImageView resultCoin;

  @NonNull
  public final AppCompatTextView resultRate;

  @NonNull
  public final AppCompatTextView resultStar;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final Space spaceMainSvgaTop;

  @NonNull
  public final Space spaceMark;

  /**
   * The view parameters come in a fixed order, and a subclass must pass its views in this same
   * order; swapping two views of the same type, such as the two SVGA views or the two
   * AppCompatTextViews, would compile but bind the wrong view to each field.
   */
  protected QuizResultLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answerResult, SVGAImageView bgSvga, LinearLayoutCompat btnLayout,
      LinearLayoutCompat contentContainer, DrawableTextView finishBtn, FrameLayout finishLayout,
      SVGAImageView mainSvga, Guideline middleGuideLine, AppCompatImageView resultCoin,
      AppCompatTextView resultRate, AppCompatTextView resultStar, TextView retryBtn,
      Space spaceMainSvgaTop, Space spaceMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerResult = answerResult;
    this.bgSvga = bgSvga;
    this.btnLayout = btnLayout;
    this.contentContainer = contentContainer;
    this.finishBtn = finishBtn;
    this.finishLayout = finishLayout;
    this.mainSvga = mainSvga;
    this.middleGuideLine = middleGuideLine;
    this.resultCoin = resultCoin;
    this.resultRate = resultRate;
    this.resultStar = resultStar;
    this.retryBtn = retryBtn;
    this.spaceMainSvgaTop = spaceMainSvgaTop;
    this.spaceMark = spaceMark;
  }

  @NonNull
  public static QuizResultLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without a custom DataBindingComponent get the
    // same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static QuizResultLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is inflated into root only when attachToRoot is true; otherwise root
    // supplies layout parameters while the returned binding's root view stays detached.
    return ViewDataBinding.<QuizResultLayoutNewBinding>inflateInternal(inflater, R.layout.quiz_result_layout_new, root, attachToRoot, component);
  }

  @NonNull
  public static QuizResultLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static QuizResultLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated root is not attached anywhere and gets no
    // layout parameters from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<QuizResultLayoutNewBinding>inflateInternal(inflater, R.layout.quiz_result_layout_new, null, false, component);
  }

  @NonNull
  public static QuizResultLayoutNewBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated quiz_result_layout_new layout, since the
    // layout id below is what the bind call checks against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static QuizResultLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (QuizResultLayoutNewBinding)bind(component, view, R.layout.quiz_result_layout_new);
  }
}
