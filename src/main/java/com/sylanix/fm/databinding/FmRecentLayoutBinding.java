/*
 * Holds the views of fm_recent_layout in public final fields that a subclass's constructor assigns
 * once, using views found in the inflated tree. The static inflate overloads create
 * R.layout.fm_recent_layout through ViewDataBinding.inflateInternal. The bind overloads attach to
 * a view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one explicitly.
 */
package com.sylanix.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.fm.R;

public abstract class FmRecentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteAll;
    @NonNull
    public final ImageView levelArrow;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final ImageView manageIcon;
    @NonNull
    public final LinearLayout manageLayout;
    @NonNull
    public final TextView manageText;
    /**
     * This field is a proxy, not a view: the ViewStubProxy holds the stub, and the inflated view
     * and its binding can be read through it only after the stub inflates.
     */
    @NonNull
    public final ViewStubProxy recentEmpty;
    @NonNull
    public final RecyclerView recentList;
    @NonNull
    public final TextView recentPlayAll;
    @NonNull
    public final ImageView recentPlayIcon;
    @NonNull
    public final TextView recentTitle;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final LinearLayout selectAllLayout;
    @NonNull
    public final TextView selectFinish;

    /**
     * Parameters are in alphabetical order of field name, not layout order. For example,
     * FmRecentLayoutBindingImpl passes deleteAll from slot 5 and levelArrow from slot 13 of its
     * mapped array.
     */
    protected FmRecentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                    int _localFieldCount,
                                    @NonNull ImageView deleteAll,
                                    @NonNull ImageView levelArrow, @NonNull LinearLayout levelLayout,
                                    @NonNull TextView levelText, @NonNull ImageView manageIcon,
                                    @NonNull LinearLayout manageLayout, @NonNull TextView manageText,
                                    @NonNull ViewStubProxy recentEmpty, @NonNull RecyclerView recentList,
                                    @NonNull TextView recentPlayAll, @NonNull ImageView recentPlayIcon,
                                    @NonNull TextView recentTitle, @NonNull ImageView selectAll,
                                    @NonNull LinearLayout selectAllLayout, @NonNull TextView selectFinish) {
        // _localFieldCount is the number of observed fields the subclass tracks, and
        // FmRecentLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteAll = deleteAll;
        this.levelArrow = levelArrow;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.manageIcon = manageIcon;
        this.manageLayout = manageLayout;
        this.manageText = manageText;
        this.recentEmpty = recentEmpty;
        this.recentList = recentList;
        this.recentPlayAll = recentPlayAll;
        this.recentPlayIcon = recentPlayIcon;
        this.recentTitle = recentTitle;
        this.selectAll = selectAll;
        this.selectAllLayout = selectAllLayout;
        this.selectFinish = selectFinish;
    }

    @NonNull
    public static FmRecentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks up DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmRecentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fm_recent_layout and returns the binding created for
        // it. When attachToRoot is false, root still supplies layout parameters but the view is
        // not added to it.
        return ViewDataBinding.<FmRecentLayoutBinding>inflateInternal(inflater, R.layout.fm_recent_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FmRecentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmRecentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent and no layout
        // parameters from one, so the caller has to attach it.
        return ViewDataBinding.<FmRecentLayoutBinding>inflateInternal(inflater, R.layout.fm_recent_layout, null, false, component);
    }
    @NonNull
    public static FmRecentLayoutBinding bind(@NonNull View view) {
        // The view should come from fm_recent_layout, because the overload below casts the result
        // to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmRecentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FmRecentLayoutBinding)bind(component, view, R.layout.fm_recent_layout);
    }
}
