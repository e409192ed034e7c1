/*
 * Gives typed access to the library_raz_level_view layout's RoundFrameLayout container and its
 * RecyclerView. The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads
 * reach ViewDataBinding.bind, each with this layout's id. The subclass supplies the found views
 * through the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.library.R;

public abstract class LibraryRazLevelViewBinding extends ViewDataBinding {

    public final RoundFrameLayout filterContainer;

    public final RecyclerView filterRv;

    /**
     * The Impl passes 0 for _localFieldCount because it tracks no observable fields. The container
     * and list are stored once, in final fields.
     */
    protected LibraryRazLevelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundFrameLayout filterContainer, RecyclerView filterRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterContainer = filterContainer;
        this.filterRv = filterRv;
    }

    @NonNull
    public static LibraryRazLevelViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters, and the caller attaches the
        // returned root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryRazLevelViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LibraryRazLevelViewBinding>inflateInternal(inflater, R.layout.library_raz_level_view, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryRazLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryRazLevelViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means no parent layout parameters are applied to the root view.
        return ViewDataBinding.<LibraryRazLevelViewBinding>inflateInternal(inflater, R.layout.library_raz_level_view, null, false, component);
    }

    public static LibraryRazLevelViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryRazLevelViewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view is expected to be the root of library_raz_level_view, the layout id handed to
        // the base bind.
        return (LibraryRazLevelViewBinding)bind(component, view, R.layout.library_raz_level_view);
    }
}
