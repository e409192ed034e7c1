/*
 * Exposes the RecyclerView of the lp_study_plan_param_choose_v3_view layout and the static calls
 * that inflate the layout or find an existing binding for it. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload goes through the
 * inherited lookup keyed by that id. The overloads without a component use DataBindingUtil's
 * default one. The RecyclerView reaches its final field through the protected constructor.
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
 * Views of lp_study_plan_param_choose_v3_view; no variables are bound.
 */
public abstract class LpStudyPlanParamChooseV3ViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPlanChooseData;

    /**
     * A subclass passes in the RecyclerView it found; the local field count goes directly to
     * ViewDataBinding.
     */
    protected LpStudyPlanParamChooseV3ViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView rvPlanChooseData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPlanChooseData = rvPlanChooseData;
    }

    @NonNull
    public static LpStudyPlanParamChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanParamChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; a null root means no parent to
        // attach to or to take layout params from.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_param_choose_v3_view, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanParamChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component for the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanParamChooseV3ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // null and false yield a detached view built without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_param_choose_v3_view, null, false, component);
    }

    public static LpStudyPlanParamChooseV3ViewBinding bind(@NonNull View view) {
        // The view must be the root of an inflated copy of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanParamChooseV3ViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound because the lookup is keyed by this layout's id.
        return (LpStudyPlanParamChooseV3ViewBinding) bind(component, view, R.layout.lp_study_plan_param_choose_v3_view);
    }
}
