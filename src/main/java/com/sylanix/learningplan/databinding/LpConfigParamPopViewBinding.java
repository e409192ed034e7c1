/*
 * Abstract binding type for lp_config_param_pop_view that exposes a single RecyclerView, plus
 * static factories that inflate the layout or bind an existing view. The short factories add
 * DataBindingUtil's default component and delegate to deprecated ones, which pass the layout id to
 * ViewDataBinding.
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

public abstract class LpConfigParamPopViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lpPopupRecyclerView;

    /**
     * The subclass supplies the RecyclerView it found by id, and the local field count is
     * forwarded unchanged.
     */
    protected LpConfigParamPopViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView lpPopupRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lpPopupRecyclerView = lpPopupRecyclerView;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root or root only provides layout
     * parameters.
     */
    @NonNull
    public static LpConfigParamPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpConfigParamPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_config_param_pop_view, root, attachToRoot, component);
    }

    @NonNull
    public static LpConfigParamPopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the view is neither attached nor given parent layout
     * params.
     */
    @NonNull
    @Deprecated
    public static LpConfigParamPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_config_param_pop_view, null, false, component);
    }

    public static LpConfigParamPopViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding's bind for this layout id.
     */
    @Deprecated
    public static LpConfigParamPopViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LpConfigParamPopViewBinding) bind(component, view, R.layout.lp_config_param_pop_view);
    }
}
