/*
 * Declares the binding type for activity_generate_learning_plan_new, a layout with no exposed
 * views and no bound variables. Callers get an instance through inflate or bind. The overloads
 * without a component add DataBindingUtil.getDefaultComponent() and delegate to deprecated twins.
 * Those twins pass R.layout.activity_generate_learning_plan_new to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, and the library then builds the subclass registered for that layout id.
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
 * Views of activity_generate_learning_plan_new; no variables are bound.
 */
public abstract class ActivityGenerateLearningPlanNewBinding extends ViewDataBinding {

    // views

    protected ActivityGenerateLearningPlanNewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGenerateLearningPlanNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller decide whether the inflated view joins root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGenerateLearningPlanNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still lends its layout params, but adding the view is left
        // to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_generate_learning_plan_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGenerateLearningPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGenerateLearningPlanNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the result carries no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_generate_learning_plan_new, null, false, component);
    }

    public static ActivityGenerateLearningPlanNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGenerateLearningPlanNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view was inflated from activity_generate_learning_plan_new.
        return (ActivityGenerateLearningPlanNewBinding) bind(component, view, R.layout.activity_generate_learning_plan_new);
    }
}
