/*
 * Gives typed, final access to three views of uc_personal_bonus_layout: one ImageView and two
 * TextViews. A concrete subclass supplies them through the protected constructor. The static
 * factories either inflate the layout or bind a view already inflated from it, and each returns
 * the result cast to this type.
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
 * Typed access to the views of uc_personal_bonus_layout. Each field is the view with the matching id.
 */
public abstract class UcPersonalBonusLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ucBack;

    @NonNull
    public final android.widget.TextView ucBonus;

    @NonNull
    public final android.widget.TextView ucCoupon;

    /**
     * Argument order must match the slot order used by the subclass, which casts slot 1 to ucBack,
     * slot 2 to ucBonus and slot 3 to ucCoupon.
     */
    protected UcPersonalBonusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ucBack
        , android.widget.TextView ucBonus
        , android.widget.TextView ucCoupon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ucBack = ucBack;
        this.ucBonus = ucBonus;
        this.ucCoupon = ucCoupon;
    }

    @NonNull
    public static UcPersonalBonusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so the deprecated overload below
        // does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcPersonalBonusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UcPersonalBonusLayoutBinding) inflateInternal(inflater, R.layout.uc_personal_bonus_layout, root, attachToRoot, component);
    }

    @NonNull
    public static UcPersonalBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcPersonalBonusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false returns a detached root that the caller
        // must add to a view tree.
        return (UcPersonalBonusLayoutBinding) inflateInternal(inflater, R.layout.uc_personal_bonus_layout, null, false, component);
    }

    @NonNull
    public static UcPersonalBonusLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcPersonalBonusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by uc_personal_bonus_layout's id, so the view should come from that
        // layout.
        return (UcPersonalBonusLayoutBinding) bind(component, view, R.layout.uc_personal_bonus_layout);
    }
}
