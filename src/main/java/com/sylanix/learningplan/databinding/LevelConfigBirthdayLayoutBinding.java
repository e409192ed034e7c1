/*
 * Declares the binding type for level_config_birthday_layout, which exposes a TextView and two
 * RecyclerViews as public final fields and binds no variables. The protected constructor receives
 * the views a subclass found in the inflated tree and stores each once. The inflate and bind
 * overloads without a component supply DataBindingUtil.getDefaultComponent() to their deprecated
 * twins. Those twins pass R.layout.level_config_birthday_layout to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind.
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

/**
 * Views of level_config_birthday_layout; no variables are bound.
 */
public abstract class LevelConfigBirthdayLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView levelConfigBirthdayNext;
    /**
     * Like the other fields, this one is set once by the constructor from a view the subclass
     * found by id.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView monthSelector;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView yearSelector;

    /**
     * Views arrive in field-name order, levelConfigBirthdayNext, monthSelector, then yearSelector,
     * regardless of where they sit in the layout.
     */
    protected LevelConfigBirthdayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView levelConfigBirthdayNext
            , androidx.recyclerview.widget.RecyclerView monthSelector
            , androidx.recyclerview.widget.RecyclerView yearSelector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelConfigBirthdayNext = levelConfigBirthdayNext;
        this.monthSelector = monthSelector;
        this.yearSelector = yearSelector;
    }

    @NonNull
    public static LevelConfigBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the LinearLayout root is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_birthday_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LevelConfigBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the root has no container params until the caller attaches it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_birthday_layout, null, false, component);
    }

    public static LevelConfigBirthdayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelConfigBirthdayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of level_config_birthday_layout.
        return (LevelConfigBirthdayLayoutBinding) bind(component, view, R.layout.level_config_birthday_layout);
    }
}
