/*
 * Declares the binding type for level_config_activity_layout, which exposes six views as public
 * final fields and binds no variables. A subclass constructor finds the views in the inflated tree
 * and passes them to the protected constructor, which stores each one once. The inflate overloads
 * without a component forward to deprecated twins with DataBindingUtil.getDefaultComponent(), and
 * those twins pass the layout id to ViewDataBinding.inflateInternal. bind works the same way
 * through ViewDataBinding.bind, so callers reach the same fields whichever factory they use.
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
 * Views of level_config_activity_layout; no variables are bound.
 */
public abstract class LevelConfigActivityLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.sylanix.learningplan.level.LevelConnectView connectView;
    /**
     * The fields are final and set only in the constructor, so each keeps pointing at a view of
     * the tree this binding was made for.
     */
    @NonNull
    public final android.widget.ImageView levelConfigBack;
    @NonNull
    public final android.widget.FrameLayout levelConfigContainer;
    @NonNull
    public final android.widget.ImageView levelConfigEggIv;
    @NonNull
    public final android.widget.TextView levelConfigGenerating;
    @NonNull
    public final android.widget.TextView levelConfigJump;

    /**
     * The view arguments arrive in field-name order, not layout order, so a subclass must match
     * the parameters by position.
     */
    protected LevelConfigActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.sylanix.learningplan.level.LevelConnectView connectView
            , android.widget.ImageView levelConfigBack
            , android.widget.FrameLayout levelConfigContainer
            , android.widget.ImageView levelConfigEggIv
            , android.widget.TextView levelConfigGenerating
            , android.widget.TextView levelConfigJump
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectView = connectView;
        this.levelConfigBack = levelConfigBack;
        this.levelConfigContainer = levelConfigContainer;
        this.levelConfigEggIv = levelConfigEggIv;
        this.levelConfigGenerating = levelConfigGenerating;
        this.levelConfigJump = levelConfigJump;
    }

    @NonNull
    public static LevelConfigActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot controls whether the inflated ConstraintLayout root is added to root at
        // once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    public static LevelConfigActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the root view carries no container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_activity_layout, null, false, component);
    }

    public static LevelConfigActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelConfigActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast, and the fields it exposes, hold only when view is the root of
        // level_config_activity_layout.
        return (LevelConfigActivityLayoutBinding) bind(component, view, R.layout.level_config_activity_layout);
    }
}
