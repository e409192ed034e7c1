/*
 * Wraps user_center_madel_fragment with a single final TextView reference, filled by the protected
 * constructor when a concrete subclass is built. The static factories inflate the layout or bind
 * an existing root of it. The ones without a component argument fetch DataBindingUtil's default
 * and delegate to the deprecated overloads.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

/**
 * Typed access to the views of user_center_madel_fragment. Each field is the view with the matching id.
 */
public abstract class UserCenterMadelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;

    protected UserCenterMadelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
    ) {
        // The count goes to ViewDataBinding to size its observed-field tracking; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static UserCenterMadelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCenterMadelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, and the result is cast to
        // this type.
        return (UserCenterMadelFragmentBinding) inflateInternal(inflater, R.layout.user_center_madel_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static UserCenterMadelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCenterMadelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root itself.
        return (UserCenterMadelFragmentBinding) inflateInternal(inflater, R.layout.user_center_madel_fragment, null, false, component);
    }

    @NonNull
    public static UserCenterMadelFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCenterMadelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Keyed by this layout's id, so the view should be the top view inflated from it.
        return (UserCenterMadelFragmentBinding) bind(component, view, R.layout.user_center_madel_fragment);
    }
}
