/*
 * Abstract binding type that exposes twelve views of the level_config_start_layout resource as
 * public final fields, with static factories that inflate that layout or bind a view that was
 * already inflated. The non-deprecated factories supply DataBindingUtil's default component and
 * delegate to deprecated counterparts, which pass the layout id to ViewDataBinding.inflateInternal
 * or bind. The concrete subclass fills the fields through the protected constructor, which is the
 * only place they are assigned.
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

public abstract class LevelConfigStartLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView levelAge;
    @NonNull
    public final android.widget.TextView levelBlueValue;
    @NonNull
    public final android.widget.LinearLayout levelDesContainer;
    @NonNull
    public final android.widget.TextView levelStudyGetting;
    @NonNull
    public final android.widget.TextView levelSuggest;
    @NonNull
    public final android.widget.TextView levelSuggestReadingTime;
    @NonNull
    public final android.widget.TextView levelTitle;
    @NonNull
    public final android.widget.TextView levelWordsCount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLevelConfig;
    @NonNull
    public final android.widget.ScrollView startContentBg;
    @NonNull
    public final android.widget.TextView startSubmit;
    @NonNull
    public final android.widget.TextView startTitle;

    /**
     * Stores each view once in a final field. Callers must keep this exact parameter order, since
     * most parameters share the TextView type and a swapped pair would still compile. The local
     * field count goes to ViewDataBinding unchanged.
     */
    protected LevelConfigStartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView levelAge
            , android.widget.TextView levelBlueValue
            , android.widget.LinearLayout levelDesContainer
            , android.widget.TextView levelStudyGetting
            , android.widget.TextView levelSuggest
            , android.widget.TextView levelSuggestReadingTime
            , android.widget.TextView levelTitle
            , android.widget.TextView levelWordsCount
            , androidx.recyclerview.widget.RecyclerView rvLevelConfig
            , android.widget.ScrollView startContentBg
            , android.widget.TextView startSubmit
            , android.widget.TextView startTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelAge = levelAge;
        this.levelBlueValue = levelBlueValue;
        this.levelDesContainer = levelDesContainer;
        this.levelStudyGetting = levelStudyGetting;
        this.levelSuggest = levelSuggest;
        this.levelSuggestReadingTime = levelSuggestReadingTime;
        this.levelTitle = levelTitle;
        this.levelWordsCount = levelWordsCount;
        this.rvLevelConfig = rvLevelConfig;
        this.startContentBg = startContentBg;
        this.startSubmit = startSubmit;
        this.startTitle = startTitle;
    }

    /**
     * Inflates with the default component. When attachToRoot is true the inflated view is added to
     * root; when it is false, root only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static LevelConfigStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource id ties this factory to level_config_start_layout, and inflateInternal's
        // generic return lets the result come back as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_start_layout, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a parent.
     */
    @NonNull
    public static LevelConfigStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelConfigStartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.level_config_start_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from level_config_start_layout, using the default component.
     */
    public static LevelConfigStartLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelConfigStartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this binding type.
        return (LevelConfigStartLayoutBinding) bind(component, view, R.layout.level_config_start_layout);
    }
}
