/*
 * Typed access to the plan_config_study_time_fragment_new layout, which exposes no child view and
 * binds no variable, so an instance mainly carries its root through getRoot. All static inflate
 * and bind overloads reach ViewDataBinding keyed by R.layout.plan_config_study_time_fragment_new.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Views of plan_config_study_time_fragment_new; no variables are bound.
 */
public abstract class PlanConfigStudyTimeFragmentNewBinding extends ViewDataBinding {

    // views

    protected PlanConfigStudyTimeFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only the root and the field count reach ViewDataBinding; there are no child fields to
        // set.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PlanConfigStudyTimeFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanConfigStudyTimeFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root, but the returned binding still
        // wraps the layout's own root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.plan_config_study_time_fragment_new, root, attachToRoot, component);
    }

    @NonNull
    public static PlanConfigStudyTimeFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanConfigStudyTimeFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with a null parent, leaving the caller to add the root to a container
        // later.
        return ViewDataBinding.inflateInternal(inflater, R.layout.plan_config_study_time_fragment_new, null, false, component);
    }

    public static PlanConfigStudyTimeFragmentNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlanConfigStudyTimeFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is found by layout id, so the view must be the root of this layout for the
        // cast to hold.
        return (PlanConfigStudyTimeFragmentNewBinding) bind(component, view, R.layout.plan_config_study_time_fragment_new);
    }
}
