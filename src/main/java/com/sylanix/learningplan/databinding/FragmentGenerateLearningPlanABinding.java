/*
 * Declares the binding type for fragment_generate_learning_plan_a, which has no exposed views and
 * no bound variables. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins hand
 * R.layout.fragment_generate_learning_plan_a to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The library then returns the subclass tied to that layout id.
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
 * Views of fragment_generate_learning_plan_a; no variables are bound.
 */
public abstract class FragmentGenerateLearningPlanABinding extends ViewDataBinding {

    // views

    protected FragmentGenerateLearningPlanABinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentGenerateLearningPlanABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root now or later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenerateLearningPlanABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, the inflated root gets no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generate_learning_plan_a, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGenerateLearningPlanABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenerateLearningPlanABinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller places the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generate_learning_plan_a, null, false, component);
    }

    public static FragmentGenerateLearningPlanABinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGenerateLearningPlanABinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of fragment_generate_learning_plan_a.
        return (FragmentGenerateLearningPlanABinding) bind(component, view, R.layout.fragment_generate_learning_plan_a);
    }
}
