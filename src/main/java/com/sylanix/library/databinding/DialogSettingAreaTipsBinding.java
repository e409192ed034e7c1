/*
 * Abstract binding for dialog_setting_area_tips that exposes two TextViews, tvLeft and tvRight,
 * and an ImageView, ivClose. The static inflate and bind methods resolve the layout through
 * ViewDataBinding with DataBindingUtil's default component and return the result cast to this
 * type.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of dialog_setting_area_tips (written in the form of the generated bindings beside it).
 */
public abstract class DialogSettingAreaTipsBinding extends ViewDataBinding {
    public final android.widget.TextView tvLeft;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvRight;

    /**
     * The views arrive in the order tvLeft, ivClose, tvRight, matching the constructor's
     * parameters, and are stored once in final fields.
     */
    protected DialogSettingAreaTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLeft, android.widget.ImageView ivClose, android.widget.TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLeft = tvLeft;
        this.ivClose = ivClose;
        this.tvRight = tvRight;
    }

    @NonNull
    public static DialogSettingAreaTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates and binds in one call; with attachToRoot false the root, if any, only supplies
        // layout parameters.
        return ViewDataBinding.<DialogSettingAreaTipsBinding>inflateInternal(inflater, R.layout.dialog_setting_area_tips, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSettingAreaTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSettingAreaTipsBinding bind(@NonNull View view) {
        // Uses the same default component as inflate.
        return (DialogSettingAreaTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_setting_area_tips);
    }
}
