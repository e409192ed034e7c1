/*
 * Declares the view references for layout lp_study_plan_fragment_step3_v4 and the static entry
 * points that inflate it or bind to a tree already inflated from it. The entry points go through
 * ViewDataBinding, which constructs the concrete subclass, and the subclass passes each resolved
 * view to the protected constructor to be stored in a public final field. The overloads without a
 * component use DataBindingUtil's default component and then delegate to the deprecated overloads
 * that accept one.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LpStudyPlanFragmentStep3V4Binding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View btnGuideView;

  public final ImageView checkIv1;

  public final ImageView checkIv2;

  public final TextView detailContentTv;

  public final RoundTextView detailTitleTv;

  public final TextView lpStep3NextStep;

  public final RoundFrameLayout pdLine;

  public final LinearLayout readDetailLay;

  public final View secondBg;

  public final FrameLayout step3Bg;

  public final View step3DecorateView1;

  public final View step3DecorateView2;

  /**
   * An SVGAImageView from the svgaplayer library, which plays SVGA animations; this field and
   * step3TitleView share that type.
   */
  public final SVGAImageView step3StairsView;

  public final SVGAImageView step3TitleView;

  public final TextView targetContentTv;

  public final LinearLayout targetLay;

  public final RoundTextView targetTitleTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The views
   * follow in the same order as the fields they fill.
   */
  protected LpStudyPlanFragmentStep3V4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnGuideView, ImageView checkIv1, ImageView checkIv2,
      TextView detailContentTv, RoundTextView detailTitleTv, TextView lpStep3NextStep,
      RoundFrameLayout pdLine, LinearLayout readDetailLay, View secondBg, FrameLayout step3Bg,
      View step3DecorateView1, View step3DecorateView2, SVGAImageView step3StairsView,
      SVGAImageView step3TitleView, TextView targetContentTv, LinearLayout targetLay,
      RoundTextView targetTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideView = btnGuideView;
    this.checkIv1 = checkIv1;
    this.checkIv2 = checkIv2;
    this.detailContentTv = detailContentTv;
    this.detailTitleTv = detailTitleTv;
    this.lpStep3NextStep = lpStep3NextStep;
    this.pdLine = pdLine;
    this.readDetailLay = readDetailLay;
    this.secondBg = secondBg;
    this.step3Bg = step3Bg;
    this.step3DecorateView1 = step3DecorateView1;
    this.step3DecorateView2 = step3DecorateView2;
    this.step3StairsView = step3StairsView;
    this.step3TitleView = step3TitleView;
    this.targetContentTv = targetContentTv;
    this.targetLay = targetLay;
    this.targetTitleTv = targetTitleTv;
  }

  public static LpStudyPlanFragmentStep3V4Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, root only supplies layout
    // parameters, and the inflated tree is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V4Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates lp_study_plan_fragment_step3_v4 and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<LpStudyPlanFragmentStep3V4Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step3_v4, root, attachToRoot, component);
  }

  public static LpStudyPlanFragmentStep3V4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V4Binding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with false means no parent layout parameters are applied, and the caller
    // attaches the returned root.
    return ViewDataBinding.<LpStudyPlanFragmentStep3V4Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step3_v4, null, false, component);
  }

  public static LpStudyPlanFragmentStep3V4Binding bind(View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep3V4Binding bind(View view,
      Object component) {
    // The layout id selects which binding class is built for the view, and the cast narrows the
    // general result to this type.
    return (LpStudyPlanFragmentStep3V4Binding)bind(component, view, R.layout.lp_study_plan_fragment_step3_v4);
  }
}
