/*
 * Holds the three views of dialog_one_key_relogin_intro (a close image, a rounded content frame
 * and a rounded text view) as public final fields. Static factories either inflate the layout or
 * bind an existing view, then cast the library's result to this type. Overloads without a
 * component supply DataBindingUtil's default component and route through the deprecated ones, so
 * each path reaches inflateInternal or bind with this layout id.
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

public abstract class DialogOneKeyReloginIntroBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundFrameLayout layoutContent;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundTextView tvContent;
    protected DialogOneKeyReloginIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnClose
        , com.sylanix.lib.widget.roundview.RoundFrameLayout layoutContent
        , com.sylanix.lib.widget.roundview.RoundTextView tvContent
    ) {
        // The base class must be built before the fields are assigned; after that the fields stay
        // fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.layoutContent = layoutContent;
        this.tvContent = tvContent;
    }
    @NonNull
    public static DialogOneKeyReloginIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup,
     * boolean)} or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogOneKeyReloginIntroBinding) inflateInternal(inflater, R.layout.dialog_one_key_relogin_intro, root, attachToRoot, component);
    }
    @NonNull
    public static DialogOneKeyReloginIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater)}
     * or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller is responsible for placing getRoot().
        return (DialogOneKeyReloginIntroBinding) inflateInternal(inflater, R.layout.dialog_one_key_relogin_intro, null, false, component);
    }
    @NonNull
    public static DialogOneKeyReloginIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogOneKeyReloginIntroBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view.
        return (DialogOneKeyReloginIntroBinding) bind(component, view, R.layout.dialog_one_key_relogin_intro);
    }
}
