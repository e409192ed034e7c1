/*
 * Gives typed access to a layout exposing two TextViews, either by inflating it or by wrapping a
 * view already inflated from it. This layout has the same view shape as the earlier level-info
 * item layout but uses its own resource. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, with the
 * shorter forms supplying the default component. Both fields are final and set once.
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
 * Views of lp_study_plan_current_level_info_item_v3; no variables are bound.
 */
public abstract class LpStudyPlanCurrentLevelInfoItemV3Binding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView lpLevelInfoItemContentTv;
    @NonNull
    public final android.widget.TextView lpLevelInfoItemTypeTv;

    /**
     * The content view precedes the type view in this parameter list; subclasses must pass them in
     * this order.
     */
    protected LpStudyPlanCurrentLevelInfoItemV3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView lpLevelInfoItemContentTv
            , android.widget.TextView lpLevelInfoItemTypeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lpLevelInfoItemContentTv = lpLevelInfoItemContentTv;
        this.lpLevelInfoItemTypeTv = lpLevelInfoItemTypeTv;
    }

    @NonNull
    public static LpStudyPlanCurrentLevelInfoItemV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanCurrentLevelInfoItemV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_current_level_info_item_v3, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanCurrentLevelInfoItemV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanCurrentLevelInfoItemV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached, and the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_current_level_info_item_v3, null, false, component);
    }

    public static LpStudyPlanCurrentLevelInfoItemV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanCurrentLevelInfoItemV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (LpStudyPlanCurrentLevelInfoItemV3Binding) bind(component, view, R.layout.lp_study_plan_current_level_info_item_v3);
    }
}
