/*
 * Holds fourteen views of the lp_study_plan_fragment_step2_v3 layout, including two
 * LpConfigParamChooseV3View choosers, a StudyPlanCurrentLevelInfoV3View and several round-corner
 * containers and texts. It also provides static ways to create or look up a binding for that
 * layout. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout's id.
 * Each bind overload ends in the inherited lookup keyed by the same id. The forms without a
 * component use DataBindingUtil's default component, and a concrete subclass supplies all fourteen
 * views through the constructor.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

/**
 * Views of lp_study_plan_fragment_step2_v3; no variables are bound.
 */
public abstract class LpStudyPlanFragmentStep2V3Binding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStudy2Content;
    /**
     * Of the two views for the next-step action, this one is an image and tvStudyPlanNextStep is
     * the text.
     */
    @NonNull
    public final android.widget.ImageView ivStudyPlanNextStep;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundConstraintLayout lpConfigLayout;
    /**
     * This field and lpConfigYearChooseView share the LpConfigParamChooseV3View type, so only
     * their position in the constructor tells them apart.
     */
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View lpConfigLevelChooseView;
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View lpConfigYearChooseView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lpCreateStudyPlan;
    /**
     * Its own type, StudyPlanCurrentLevelInfoV3View, is the one view of its kind in this binding.
     */
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.StudyPlanCurrentLevelInfoV3View lpCurrentLevelInfoView;
    /**
     * It is a round-corner text view, while the other five TextView fields are plain TextViews.
     */
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundTextView lpCurrentLevelTitleTv;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundLinearLayout lpCurrentStatusLayout;
    /**
     * This is one of five plain TextViews here, and tvStudyPlan2Title, tvStudyPlanNextStep,
     * tvTitleLevel and tvTitleYear are the other four.
     */
    @NonNull
    public final android.widget.TextView lpDailyBookCountTv;
    @NonNull
    public final android.widget.TextView tvStudyPlan2Title;
    @NonNull
    public final android.widget.TextView tvStudyPlanNextStep;
    @NonNull
    public final android.widget.TextView tvTitleLevel;
    @NonNull
    public final android.widget.TextView tvTitleYear;

    /**
     * Views must arrive in the order the fields are declared; several share a type (two
     * ConstraintLayouts, two choosers, five plain TextViews), so a misordered call still compiles
     * but wires fields to the wrong views.
     */
    protected LpStudyPlanFragmentStep2V3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clStudy2Content
            , android.widget.ImageView ivStudyPlanNextStep
            , com.sylanix.lib.widget.roundview.RoundConstraintLayout lpConfigLayout
            , com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View lpConfigLevelChooseView
            , com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View lpConfigYearChooseView
            , androidx.constraintlayout.widget.ConstraintLayout lpCreateStudyPlan
            , com.sylanix.learningplan.study_plan.view.StudyPlanCurrentLevelInfoV3View lpCurrentLevelInfoView
            , com.sylanix.lib.widget.roundview.RoundTextView lpCurrentLevelTitleTv
            , com.sylanix.lib.widget.roundview.RoundLinearLayout lpCurrentStatusLayout
            , android.widget.TextView lpDailyBookCountTv
            , android.widget.TextView tvStudyPlan2Title
            , android.widget.TextView tvStudyPlanNextStep
            , android.widget.TextView tvTitleLevel
            , android.widget.TextView tvTitleYear
    ) {
        // The local field count is passed to ViewDataBinding untouched.
        super(_bindingComponent, _root, _localFieldCount);
        this.clStudy2Content = clStudy2Content;
        this.ivStudyPlanNextStep = ivStudyPlanNextStep;
        this.lpConfigLayout = lpConfigLayout;
        this.lpConfigLevelChooseView = lpConfigLevelChooseView;
        this.lpConfigYearChooseView = lpConfigYearChooseView;
        this.lpCreateStudyPlan = lpCreateStudyPlan;
        this.lpCurrentLevelInfoView = lpCurrentLevelInfoView;
        this.lpCurrentLevelTitleTv = lpCurrentLevelTitleTv;
        this.lpCurrentStatusLayout = lpCurrentStatusLayout;
        this.lpDailyBookCountTv = lpDailyBookCountTv;
        this.tvStudyPlan2Title = tvStudyPlan2Title;
        this.tvStudyPlanNextStep = tvStudyPlanNextStep;
        this.tvTitleLevel = tvTitleLevel;
        this.tvTitleYear = tvTitleYear;
    }

    @NonNull
    public static LpStudyPlanFragmentStep2V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which may be null, and delegates to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanFragmentStep2V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; a null root leaves nothing to attach to and no
        // parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_fragment_step2_v3, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanFragmentStep2V3Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and otherwise behaves as the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanFragmentStep2V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false produces a detached view without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_fragment_step2_v3, null, false, component);
    }

    public static LpStudyPlanFragmentStep2V3Binding bind(@NonNull View view) {
        // Expects the root view of an inflated copy of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanFragmentStep2V3Binding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout's id, and the cast relies on that.
        return (LpStudyPlanFragmentStep2V3Binding) bind(component, view, R.layout.lp_study_plan_fragment_step2_v3);
    }
}
