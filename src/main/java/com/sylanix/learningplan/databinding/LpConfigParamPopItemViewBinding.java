/*
 * Abstract binding type that exposes a TextView, a RoundRelativeLayout and an ImageView from
 * lp_config_param_pop_item_view, with static factories that inflate that layout or bind an
 * existing view. The short factories supply DataBindingUtil's default component and delegate to
 * the deprecated ones, which pass the layout id to ViewDataBinding.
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

public abstract class LpConfigParamPopItemViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView lpParamPopContentTv;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundRelativeLayout lpParamPopItemLay;
    @NonNull
    public final android.widget.ImageView lpParamPopRecommendIv;

    /**
     * Keeps each view in a final field. The concrete subclass passes the root view itself as
     * lpParamPopItemLay.
     */
    protected LpConfigParamPopItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView lpParamPopContentTv
            , com.sylanix.lib.widget.roundview.RoundRelativeLayout lpParamPopItemLay
            , android.widget.ImageView lpParamPopRecommendIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lpParamPopContentTv = lpParamPopContentTv;
        this.lpParamPopItemLay = lpParamPopItemLay;
        this.lpParamPopRecommendIv = lpParamPopRecommendIv;
    }

    /**
     * With attachToRoot false, root only lends layout parameters, and the returned binding's root
     * is not added to it.
     */
    @NonNull
    public static LpConfigParamPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpConfigParamPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_config_param_pop_item_view, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent.
     */
    @NonNull
    public static LpConfigParamPopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpConfigParamPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_config_param_pop_item_view, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static LpConfigParamPopItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpConfigParamPopItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id lp_config_param_pop_item_view selecting this binding
        // type.
        return (LpConfigParamPopItemViewBinding) bind(component, view, R.layout.lp_config_param_pop_item_view);
    }
}
