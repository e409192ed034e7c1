/*
 * Gives typed access to a layout whose only named view is a LinearLayout, either by inflating the
 * layout or by wrapping a view that was already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout resource, and every bind overload ends in
 * ViewDataBinding.bind. The concrete binding object therefore comes from the data binding library,
 * not from a direct constructor call here.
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
 * Views of level_config_english_layout; no variables are bound.
 */
public abstract class LevelConfigEnglishLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout englishItemContainer;

    /**
     * Subclasses pass in the container view they located. The field is final, so it stays fixed
     * for the life of the binding.
     */
    protected LevelConfigEnglishLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout englishItemContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.englishItemContainer = englishItemContainer;
    }

    @NonNull
    public static LevelConfigEnglishLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library-wide default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigEnglishLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_english_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LevelConfigEnglishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigEnglishLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the returned root view has no parent, and the caller must
        // attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_english_layout, null, false, component);
    }

    public static LevelConfigEnglishLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelConfigEnglishLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (LevelConfigEnglishLayoutBinding) bind(component, view, R.layout.level_config_english_layout);
    }
}
