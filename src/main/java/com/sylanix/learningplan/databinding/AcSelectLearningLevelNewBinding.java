/*
 * Declares the binding type for the ac_select_learning_level_new layout. It exposes no view fields
 * and no variables, only factory methods. Each inflate overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(), and that twin hands
 * the layout id to ViewDataBinding.inflateInternal. The bind pair follows the same path through
 * ViewDataBinding.bind. The instance returned is the subclass that the library pairs with this
 * layout id.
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
 * Views of ac_select_learning_level_new; no variables are bound.
 */
public abstract class AcSelectLearningLevelNewBinding extends ViewDataBinding {

    // views

    protected AcSelectLearningLevelNewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AcSelectLearningLevelNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcSelectLearningLevelNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params, and the inflated view is
        // left unattached for the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ac_select_learning_level_new, root, attachToRoot, component);
    }

    @NonNull
    public static AcSelectLearningLevelNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcSelectLearningLevelNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view gets no layout params from a container until the
        // caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ac_select_learning_level_new, null, false, component);
    }

    public static AcSelectLearningLevelNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcSelectLearningLevelNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an ac_select_learning_level_new tree.
        return (AcSelectLearningLevelNewBinding) bind(component, view, R.layout.ac_select_learning_level_new);
    }
}
