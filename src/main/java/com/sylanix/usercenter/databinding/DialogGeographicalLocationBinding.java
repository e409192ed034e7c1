/*
 * Exposes the views of the geographical-location dialog layout as public final typed fields, with
 * static factories that build the binding either by inflating that layout or by wrapping an
 * already inflated view. Every factory ends in a library call keyed to
 * R.layout.dialog_geographical_location and casts the result to this type. The overloads without a
 * component argument pass the library's default component, and the overloads that take one are
 * deprecated. Fields are set once in the constructor, so a binding stays tied to one view tree.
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

public abstract class DialogGeographicalLocationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCityUnchanged;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCityView;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupLocationLoading;
    @NonNull
    public final android.widget.ImageView ivLocationBg;
    @NonNull
    public final android.widget.LinearLayout llAreaDesc;
    @NonNull
    public final android.widget.TextView tvAgainPositioning;
    @NonNull
    public final android.widget.TextView tvChooseArea;
    @NonNull
    public final android.widget.TextView tvCityDesc;
    @NonNull
    public final android.widget.TextView tvDialogTitle;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundTextView tvLeft;
    @NonNull
    public final android.widget.TextView tvMyCity;
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundTextView tvRight;
    protected DialogGeographicalLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupCityUnchanged
        , androidx.constraintlayout.widget.Group groupCityView
        , androidx.constraintlayout.widget.Group groupLocationLoading
        , android.widget.ImageView ivLocationBg
        , android.widget.LinearLayout llAreaDesc
        , android.widget.TextView tvAgainPositioning
        , android.widget.TextView tvChooseArea
        , android.widget.TextView tvCityDesc
        , android.widget.TextView tvDialogTitle
        , com.sylanix.lib.widget.roundview.RoundTextView tvLeft
        , android.widget.TextView tvMyCity
        , com.sylanix.lib.widget.roundview.RoundTextView tvRight
    ) {
        // Views arrive already found and cast by DialogGeographicalLocationBindingImpl. The base
        // class is set up first with the root and the number of observable fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCityUnchanged = groupCityUnchanged;
        this.groupCityView = groupCityView;
        this.groupLocationLoading = groupLocationLoading;
        this.ivLocationBg = ivLocationBg;
        this.llAreaDesc = llAreaDesc;
        this.tvAgainPositioning = tvAgainPositioning;
        this.tvChooseArea = tvChooseArea;
        this.tvCityDesc = tvCityDesc;
        this.tvDialogTitle = tvDialogTitle;
        this.tvLeft = tvLeft;
        this.tvMyCity = tvMyCity;
        this.tvRight = tvRight;
    }
    @NonNull
    public static DialogGeographicalLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component held by DataBindingUtil, which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup,
     * boolean)} or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogGeographicalLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding the library builds for it; the cast holds because the
        // layout id is fixed.
        return (DialogGeographicalLocationBinding) inflateInternal(inflater, R.layout.dialog_geographical_location, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGeographicalLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #inflate(LayoutInflater)}
     * or {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogGeographicalLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the views are not attached and get no parent layout params, so the
        // caller must add getRoot() to a hierarchy itself.
        return (DialogGeographicalLocationBinding) inflateInternal(inflater, R.layout.dialog_geographical_location, null, false, component);
    }
    @NonNull
    public static DialogGeographicalLocationBinding bind(@NonNull View view) {
        // For a view tree already inflated from dialog_geographical_location, such as a dialog's
        // content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    @NonNull
    public static DialogGeographicalLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for view under this layout id and narrows it to this type.
        return (DialogGeographicalLocationBinding) bind(component, view, R.layout.dialog_geographical_location);
    }
}
