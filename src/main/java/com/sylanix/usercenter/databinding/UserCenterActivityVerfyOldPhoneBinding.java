/*
 * Gives typed, final access to five views of user_center_activity_verfy_old_phone, including an
 * EditText and a TimingTextView from the usercenter.view package. The static factories inflate
 * this layout or bind a view already built from it, and each casts what inflateInternal or bind
 * returns to this type. Fields are set only in the protected constructor, which a concrete
 * subclass calls with the views it has found.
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
 * Typed access to the views of user_center_activity_verfy_old_phone. Each field is the view with the matching id.
 */
public abstract class UserCenterActivityVerfyOldPhoneBinding extends ViewDataBinding {
    /**
     * Typed as TimingTextView, so the layout must declare that class for this id or the subclass's
     * cast fails.
     */
    @NonNull
    public final com.sylanix.usercenter.view.TimingTextView accessCodeTv;

    @NonNull
    public final android.widget.ImageView backIv;

    @NonNull
    public final android.widget.EditText codeEt;

    @NonNull
    public final android.widget.TextView contentTv;

    @NonNull
    public final android.widget.TextView nextBtn;

    /**
     * Parameters follow the subclass's slot order, from slot 1 for accessCodeTv through slot 5 for
     * nextBtn.
     */
    protected UserCenterActivityVerfyOldPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sylanix.usercenter.view.TimingTextView accessCodeTv
        , android.widget.ImageView backIv
        , android.widget.EditText codeEt
        , android.widget.TextView contentTv
        , android.widget.TextView nextBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessCodeTv = accessCodeTv;
        this.backIv = backIv;
        this.codeEt = codeEt;
        this.contentTv = contentTv;
        this.nextBtn = nextBtn;
    }

    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless it is set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UserCenterActivityVerfyOldPhoneBinding) inflateInternal(inflater, R.layout.user_center_activity_verfy_old_phone, root, attachToRoot, component);
    }

    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false, so the caller
     * attaches the returned root.
     */
    @Deprecated
    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (UserCenterActivityVerfyOldPhoneBinding) inflateInternal(inflater, R.layout.user_center_activity_verfy_old_phone, null, false, component);
    }

    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCenterActivityVerfyOldPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout's id, so the view should be the top view of that layout.
        return (UserCenterActivityVerfyOldPhoneBinding) bind(component, view, R.layout.user_center_activity_verfy_old_phone);
    }
}
