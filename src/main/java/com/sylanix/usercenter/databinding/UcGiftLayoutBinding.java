/*
 * Exposes four views of uc_gift_layout as final fields set once by the protected constructor;
 * among them are a RecyclerView and a LinearLayout. The static factories inflate the layout or
 * bind an existing root. Each goes through inflateInternal or bind with this layout's id and casts
 * the result to this type.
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
 * Typed access to the views of uc_gift_layout. Each field is the view with the matching id.
 */
public abstract class UcGiftLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView changeGift;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftsRecyclerView;

    @NonNull
    public final android.widget.ImageView ucBack;

    @NonNull
    public final android.widget.LinearLayout ucGiftEmptyLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields to
     * track; the subclass passes 0.
     */
    protected UcGiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView changeGift
        , androidx.recyclerview.widget.RecyclerView giftsRecyclerView
        , android.widget.ImageView ucBack
        , android.widget.LinearLayout ucGiftEmptyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeGift = changeGift;
        this.giftsRecyclerView = giftsRecyclerView;
        this.ucBack = ucBack;
        this.ucGiftEmptyLayout = ucGiftEmptyLayout;
    }

    @NonNull
    public static UcGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UcGiftLayoutBinding) inflateInternal(inflater, R.layout.uc_gift_layout, root, attachToRoot, component);
    }

    @NonNull
    public static UcGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a parent itself.
        return (UcGiftLayoutBinding) inflateInternal(inflater, R.layout.uc_gift_layout, null, false, component);
    }

    @NonNull
    public static UcGiftLayoutBinding bind(@NonNull View view) {
        // The view must be the top view of uc_gift_layout, since the lookup uses that layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcGiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (UcGiftLayoutBinding) bind(component, view, R.layout.uc_gift_layout);
    }
}
