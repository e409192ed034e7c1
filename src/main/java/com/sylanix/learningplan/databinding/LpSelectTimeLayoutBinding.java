/*
 * Gives typed access to a layout that names no views, so the class is used only to inflate that
 * layout or to wrap a view inflated from it. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout resource, and both bind overloads end in
 * ViewDataBinding.bind. The shorter forms supply the default component.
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
 * Views of lp_select_time_layout; no variables are bound.
 */
public abstract class LpSelectTimeLayoutBinding extends ViewDataBinding {

    // views

    protected LpSelectTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // There is nothing else to store, since no views are exposed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LpSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_select_time_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LpSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpSelectTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached root that the caller must add to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_select_time_layout, null, false, component);
    }

    public static LpSelectTimeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpSelectTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (LpSelectTimeLayoutBinding) bind(component, view, R.layout.lp_select_time_layout);
    }
}
