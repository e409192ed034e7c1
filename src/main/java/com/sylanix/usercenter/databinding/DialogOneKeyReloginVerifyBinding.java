/*
 * Exposes the views of dialog_one_key_relogin_verify as public final fields, among them a code
 * input, a confirm button, a TimingTextView for the code and a loading RelativeLayout. Static
 * factories either inflate the layout or attach to an existing view. Each factory hands the layout
 * id to the data binding library and casts the binding it returns. The overloads without a
 * component fill in DataBindingUtil's default one and pass through the deprecated variants.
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

public abstract class DialogOneKeyReloginVerifyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.Button btnSure;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundLinearLayout layoutContent;
    @NonNull
    public final android.widget.RelativeLayout loading;
    @NonNull
    public final com.sylanix.usercenter.view.TimingTextView tvCode;
    @NonNull
    public final android.widget.TextView tvTitle;
    protected DialogOneKeyReloginVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnClose
        , android.widget.Button btnSure
        , android.widget.EditText etCode
        , com.sylanix.lib.widget.roundview.RoundLinearLayout layoutContent
        , android.widget.RelativeLayout loading
        , com.sylanix.usercenter.view.TimingTextView tvCode
        , android.widget.TextView tvTitle
    ) {
        // The superclass is set up first, then each view is stored once; the subclass passes the
        // views in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnSure = btnSure;
        this.etCode = etCode;
        this.layoutContent = layoutContent;
        this.loading = loading;
        this.tvCode = tvCode;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static DialogOneKeyReloginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attachToRoot choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup,
     * boolean)} or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is sound because the layout id is fixed to dialog_one_key_relogin_verify.
        return (DialogOneKeyReloginVerifyBinding) inflateInternal(inflater, R.layout.dialog_one_key_relogin_verify, root, attachToRoot, component);
    }
    @NonNull
    public static DialogOneKeyReloginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater)}
     * or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() itself, for instance as a
        // dialog's content.
        return (DialogOneKeyReloginVerifyBinding) inflateInternal(inflater, R.layout.dialog_one_key_relogin_verify, null, false, component);
    }
    @NonNull
    public static DialogOneKeyReloginVerifyBinding bind(@NonNull View view) {
        // Use when the layout was inflated elsewhere; view should be that layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes component, view and the fixed layout id to the base-class bind and narrows the
        // result.
        return (DialogOneKeyReloginVerifyBinding) bind(component, view, R.layout.dialog_one_key_relogin_verify);
    }
}
