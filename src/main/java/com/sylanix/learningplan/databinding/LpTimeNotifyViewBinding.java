/*
 * Typed access to the lp_time_notify_view layout. Callers get an instance from one of the static
 * inflate or bind methods and then reach the hour and minute pickers through its final fields.
 * Every overload ends in a ViewDataBinding call keyed by R.layout.lp_time_notify_view, which
 * returns the concrete binding for that layout and fills those fields. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
 * Views of lp_time_notify_view; no variables are bound.
 */
public abstract class LpTimeNotifyViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.LpHourMinutePickerView hourRecyclerView;
    @NonNull
    public final com.sylanix.learningplan.study_plan.view.LpHourMinutePickerView minuteRecyclerView;

    /**
     * Receives the picker views already found in the inflated tree. _localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected LpTimeNotifyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.sylanix.learningplan.study_plan.view.LpHourMinutePickerView hourRecyclerView
            , com.sylanix.learningplan.study_plan.view.LpHourMinutePickerView minuteRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourRecyclerView = hourRecyclerView;
        this.minuteRecyclerView = minuteRecyclerView;
    }

    @NonNull
    public static LpTimeNotifyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpTimeNotifyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_time_notify_view, root, attachToRoot, component);
    }

    @NonNull
    public static LpTimeNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpTimeNotifyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is not attached, and the root's XML layout params are
        // not resolved against any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_time_notify_view, null, false, component);
    }

    public static LpTimeNotifyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpTimeNotifyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by layout id and cast to this type, so the view has to be the
        // root of an lp_time_notify_view inflation.
        return (LpTimeNotifyViewBinding) bind(component, view, R.layout.lp_time_notify_view);
    }
}
