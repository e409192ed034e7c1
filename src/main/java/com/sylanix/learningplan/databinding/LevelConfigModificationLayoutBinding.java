/*
 * Gives typed access to a layout holding two ImageViews and a FrameLayout, either by inflating it
 * or by wrapping a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout resource, and every bind overload ends in
 * ViewDataBinding.bind. The shorter inflate and bind forms only add the default component. The
 * three public view fields are set once in the constructor and never change afterwards.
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
 * Views of level_config_modification_layout; no variables are bound.
 */
public abstract class LevelConfigModificationLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivLevelTest;
    @NonNull
    public final android.widget.ImageView levelConfigBack;
    @NonNull
    public final android.widget.FrameLayout levelConfigModificationContent;

    /**
     * Subclasses must pass the views in this order; swapping the two ImageView arguments would
     * still compile but attach each field to the wrong view.
     */
    protected LevelConfigModificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivLevelTest
            , android.widget.ImageView levelConfigBack
            , android.widget.FrameLayout levelConfigModificationContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLevelTest = ivLevelTest;
        this.levelConfigBack = levelConfigBack;
        this.levelConfigModificationContent = levelConfigModificationContent;
    }

    @NonNull
    public static LevelConfigModificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigModificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_modification_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LevelConfigModificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigModificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root has no parent, and the caller must
        // attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_modification_layout, null, false, component);
    }

    public static LevelConfigModificationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelConfigModificationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (LevelConfigModificationLayoutBinding) bind(component, view, R.layout.level_config_modification_layout);
    }
}
