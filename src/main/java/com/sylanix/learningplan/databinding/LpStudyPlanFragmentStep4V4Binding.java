/*
 * Holds typed references to the views of the lp_study_plan_fragment_step4_v4 layout, so callers
 * read fields instead of looking views up by id. Each public final field holds one view from that
 * layout. Each field is set once by the protected constructor and never reassigned. The static
 * inflate overloads build a fresh view tree from the layout resource, and the bind overloads
 * attach to a tree that was already inflated. Both kinds hand off to ViewDataBinding with this
 * layout id, and ViewDataBinding supplies the concrete instance that fills the fields.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;

public abstract class LpStudyPlanFragmentStep4V4Binding extends ViewDataBinding {
  @NonNull
  public final View bottomBtnsTopGuide;

  @NonNull
  public final View bottomVipBtnsTopGuide;

  @NonNull
  public final View contentBg;

  @NonNull
  public final LinearLayout keyWordsLay;

  @NonNull
  public final TextView keyWordsNumTv;

  @NonNull
  public final LinearLayout mouthOpenLay;

  @NonNull
  public final TextView mouthOpenNumTv;

  @NonNull
  public final TextView newWarefareTimeTv;

  @NonNull
  public final ConstraintLayout noneVipContainerView;

  @NonNull
  public final TextView noneVipToStore;

  @NonNull
  public final LinearLayout readWordsLay;

  @NonNull
  public final View secondBgGuideView;

  @NonNull
  public final RoundFrameLayout shwdowBg;

  @NonNull
  public final View step3DecorateView1;

  @NonNull
  public final View step3DecorateView2;

  @NonNull
  public final View step3DecorateView3;

  @NonNull
  public final View step3DecorateView4;

  @NonNull
  public final TextView targetNewClassTv;

  @NonNull
  public final TextView targetYearTv;

  @NonNull
  public final TextView vipGoHome;

  @NonNull
  public final TextView vipGoToStore;

  @NonNull
  public final TextView vipLeftDays;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * hiding or showing this one field affects a whole set of views.
   */
  @NonNull
  public final Group vipViewGroup;

  @NonNull
  public final TextView wordsReadNumTv;

  /**
   * Each argument is stored unchanged in its same-named field. The views arrive positionally in
   * this parameter order, so a subclass must pass them in exactly this sequence; many share the
   * View or TextView type, so a swap would still compile but file a view under the wrong name.
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots to track.
   */
  protected LpStudyPlanFragmentStep4V4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBtnsTopGuide, View bottomVipBtnsTopGuide, View contentBg,
      LinearLayout keyWordsLay, TextView keyWordsNumTv, LinearLayout mouthOpenLay,
      TextView mouthOpenNumTv, TextView newWarefareTimeTv, ConstraintLayout noneVipContainerView,
      TextView noneVipToStore, LinearLayout readWordsLay, View secondBgGuideView,
      RoundFrameLayout shwdowBg, View step3DecorateView1, View step3DecorateView2,
      View step3DecorateView3, View step3DecorateView4, TextView targetNewClassTv,
      TextView targetYearTv, TextView vipGoHome, TextView vipGoToStore, TextView vipLeftDays,
      Group vipViewGroup, TextView wordsReadNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnsTopGuide = bottomBtnsTopGuide;
    this.bottomVipBtnsTopGuide = bottomVipBtnsTopGuide;
    this.contentBg = contentBg;
    this.keyWordsLay = keyWordsLay;
    this.keyWordsNumTv = keyWordsNumTv;
    this.mouthOpenLay = mouthOpenLay;
    this.mouthOpenNumTv = mouthOpenNumTv;
    this.newWarefareTimeTv = newWarefareTimeTv;
    this.noneVipContainerView = noneVipContainerView;
    this.noneVipToStore = noneVipToStore;
    this.readWordsLay = readWordsLay;
    this.secondBgGuideView = secondBgGuideView;
    this.shwdowBg = shwdowBg;
    this.step3DecorateView1 = step3DecorateView1;
    this.step3DecorateView2 = step3DecorateView2;
    this.step3DecorateView3 = step3DecorateView3;
    this.step3DecorateView4 = step3DecorateView4;
    this.targetNewClassTv = targetNewClassTv;
    this.targetYearTv = targetYearTv;
    this.vipGoHome = vipGoHome;
    this.vipGoToStore = vipGoToStore;
    this.vipLeftDays = vipLeftDays;
    this.vipViewGroup = vipViewGroup;
    this.wordsReadNumTv = wordsReadNumTv;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. root supplies layout parameters
   * for the layout's root element, and the new tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static LpStudyPlanFragmentStep4V4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanFragmentStep4V4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding tied to its root, typed
    // by the explicit type argument. component may be null and is handed on to that binding
    // unchanged.
    return ViewDataBinding.<LpStudyPlanFragmentStep4V4Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step4_v4, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which is why the overload below fixes root to null and attach to
   * false. The root element's layout_ attributes from the XML are then dropped, so the caller must
   * supply layout parameters when adding the view to a container.
   */
  @NonNull
  public static LpStudyPlanFragmentStep4V4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LpStudyPlanFragmentStep4V4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LpStudyPlanFragmentStep4V4Binding>inflateInternal(inflater, R.layout.lp_study_plan_fragment_step4_v4, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The view must be the layout's root, because
   * the layout id passed in the overload below is what selects the binding returned.
   */
  public static LpStudyPlanFragmentStep4V4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LpStudyPlanFragmentStep4V4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding through DataBindingUtil for this layout id and returns it
    // as a plain ViewDataBinding, hence the cast.
    return (LpStudyPlanFragmentStep4V4Binding)bind(component, view, R.layout.lp_study_plan_fragment_step4_v4);
  }
}
