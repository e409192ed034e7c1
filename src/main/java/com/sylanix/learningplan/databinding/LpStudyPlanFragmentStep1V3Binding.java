/*
 * Holds four views of the lp_study_plan_fragment_step1_v3 layout, a next-step TextView, a week-day
 * chooser, a loading TextView and a SurfaceView, plus static ways to get a binding for that
 * layout. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout's id.
 * The bind overloads reach the inherited lookup keyed by the same id. The forms without a
 * component use DataBindingUtil's default. A concrete subclass finds the four views and passes
 * them through the constructor in a fixed order.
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
 * Views of lp_study_plan_fragment_step1_v3; no variables are bound.
 */
public abstract class LpStudyPlanFragmentStep1V3Binding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView lpStep1NextStep;
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.LpPlanWeekDayChooseV3View lpWeekDayView;
    @NonNull
    public final android.widget.TextView tvWordsLoading;
    @NonNull
    public final android.view.SurfaceView videoPlayerSurface;

    /**
     * Parameters must arrive in the order next-step text, week-day view, loading text, surface;
     * the two TextViews share a type, so swapping them compiles but wires each field to the other
     * view.
     */
    protected LpStudyPlanFragmentStep1V3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView lpStep1NextStep
            , com.sylanix.learningplan.study_plan.view.LpPlanWeekDayChooseV3View lpWeekDayView
            , android.widget.TextView tvWordsLoading
            , android.view.SurfaceView videoPlayerSurface
    ) {
        // The local field count goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.lpStep1NextStep = lpStep1NextStep;
        this.lpWeekDayView = lpWeekDayView;
        this.tvWordsLoading = tvWordsLoading;
        this.videoPlayerSurface = videoPlayerSurface;
    }

    @NonNull
    public static LpStudyPlanFragmentStep1V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null, and otherwise matches the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanFragmentStep1V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view joins root; a null root gives no parent for attaching or
        // for layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_fragment_step1_v3, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanFragmentStep1V3Binding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component for the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanFragmentStep1V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached view inflated without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_fragment_step1_v3, null, false, component);
    }

    public static LpStudyPlanFragmentStep1V3Binding bind(@NonNull View view) {
        // The view has to be the root of an inflated copy of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanFragmentStep1V3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the lookup being keyed by this layout's id.
        return (LpStudyPlanFragmentStep1V3Binding) bind(component, view, R.layout.lp_study_plan_fragment_step1_v3);
    }
}
