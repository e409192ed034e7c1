/*
 * Gives typed access to a layout exposing an ImageView and a FrameLayout, either by inflating it
 * or by wrapping a view already inflated from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout resource, and each bind overload ends in
 * ViewDataBinding.bind. The shorter forms supply the default component. The two view fields are
 * final and set once by the constructor.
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
 * Views of lp_study_plan_activity_v2; no variables are bound.
 */
public abstract class LpStudyPlanActivityV2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView lpStudyPlanConfigBack;
    @NonNull
    public final android.widget.FrameLayout lpStudyPlanConfigFragLay;

    /**
     * Subclasses must pass the ImageView before the FrameLayout to match the field order.
     */
    protected LpStudyPlanActivityV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView lpStudyPlanConfigBack
            , android.widget.FrameLayout lpStudyPlanConfigFragLay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lpStudyPlanConfigBack = lpStudyPlanConfigBack;
        this.lpStudyPlanConfigFragLay = lpStudyPlanConfigFragLay;
    }

    @NonNull
    public static LpStudyPlanActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_activity_v2, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached, and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_activity_v2, null, false, component);
    }

    public static LpStudyPlanActivityV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanActivityV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (LpStudyPlanActivityV2Binding) bind(component, view, R.layout.lp_study_plan_activity_v2);
    }
}
