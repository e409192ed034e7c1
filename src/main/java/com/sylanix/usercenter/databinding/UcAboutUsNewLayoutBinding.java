package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

public abstract class UcAboutUsNewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView aboutUsContact;
    @NonNull
    public final android.widget.ImageView aboutUsLogo;
    @NonNull
    public final android.widget.TextView aboutUsVersion;
    @NonNull
    public final android.widget.TextView copyRight;
    @NonNull
    public final android.widget.TextView report;
    @NonNull
    public final android.widget.ImageView ucBack;
    protected UcAboutUsNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView aboutUsContact
        , android.widget.ImageView aboutUsLogo
        , android.widget.TextView aboutUsVersion
        , android.widget.TextView copyRight
        , android.widget.TextView report
        , android.widget.ImageView ucBack
    ) {
        // The base class is built first; then each view is stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUsContact = aboutUsContact;
        this.aboutUsLogo = aboutUsLogo;
        this.aboutUsVersion = aboutUsVersion;
        this.copyRight = copyRight;
        this.report = report;
        this.ucBack = ucBack;
    }
    @NonNull
    public static UcAboutUsNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component; the parent and attachment choice stay with the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup,
     * boolean)} or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates into root, attaching only when attachToRoot is true, and
        // returns the binding built for the layout.
        return (UcAboutUsNewLayoutBinding) inflateInternal(inflater, R.layout.uc_about_us_new_layout, root, attachToRoot, component);
    }
    @NonNull
    public static UcAboutUsNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater)}
     * or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller places getRoot() itself.
        return (UcAboutUsNewLayoutBinding) inflateInternal(inflater, R.layout.uc_about_us_new_layout, null, false, component);
    }
    @NonNull
    public static UcAboutUsNewLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from uc_about_us_new_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base-class bind result for this layout id to this type.
        return (UcAboutUsNewLayoutBinding) bind(component, view, R.layout.uc_about_us_new_layout);
    }
}
