/*
 * Exposes the single RecyclerView of the lp_study_plan_current_level_info_lay_v3 layout and
 * provides static ways to create or look up a binding for it. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload funnels into the
 * inherited lookup keyed by that id. Overloads without a component argument use DataBindingUtil's
 * default component. The RecyclerView reaches the final field only through the protected
 * constructor, which a concrete subclass calls after locating it.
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
 * Views of lp_study_plan_current_level_info_lay_v3; no variables are bound.
 */
public abstract class LpStudyPlanCurrentLevelInfoLayV3Binding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lpLevelInfoRecyclerView;

    /**
     * The caller supplies the RecyclerView located in the inflated tree; the local field count is
     * handed to ViewDataBinding as is.
     */
    protected LpStudyPlanCurrentLevelInfoLayV3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView lpLevelInfoRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lpLevelInfoRecyclerView = lpLevelInfoRecyclerView;
    }

    @NonNull
    public static LpStudyPlanCurrentLevelInfoLayV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanCurrentLevelInfoLayV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; with a null root nothing is attached
        // and no layout params are taken from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_current_level_info_lay_v3, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanCurrentLevelInfoLayV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and otherwise matches the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanCurrentLevelInfoLayV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached view built without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_current_level_info_lay_v3, null, false, component);
    }

    public static LpStudyPlanCurrentLevelInfoLayV3Binding bind(@NonNull View view) {
        // Expects the root view of an inflated copy of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanCurrentLevelInfoLayV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout's id, which is what the cast depends on.
        return (LpStudyPlanCurrentLevelInfoLayV3Binding) bind(component, view, R.layout.lp_study_plan_current_level_info_lay_v3);
    }
}
