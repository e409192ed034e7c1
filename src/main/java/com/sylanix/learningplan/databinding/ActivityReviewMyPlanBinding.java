/*
 * Declares the binding type for activity_review_my_plan, a layout with no exposed views and no
 * variables. Instances come from inflate or bind. Each overload without a component adds
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated twin. That twin passes
 * R.layout.activity_review_my_plan to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which returns the subclass paired with that layout id.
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
 * Views of activity_review_my_plan; no variables are bound.
 */
public abstract class ActivityReviewMyPlanBinding extends ViewDataBinding {

    // views

    protected ActivityReviewMyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityReviewMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller picks whether the new view is attached to root right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params, and root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_review_my_plan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReviewMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Neither a parent nor attachment is used, so the root view has no container params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_review_my_plan, null, false, component);
    }

    public static ActivityReviewMyPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReviewMyPlanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of activity_review_my_plan.
        return (ActivityReviewMyPlanBinding) bind(component, view, R.layout.activity_review_my_plan);
    }
}
