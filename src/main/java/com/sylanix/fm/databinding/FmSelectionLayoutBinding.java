/*
 * Holds the nine views of fm_selection_layout in public final fields that a subclass's constructor
 * assigns once, using views found in the inflated tree. The static inflate overloads create
 * R.layout.fm_selection_layout through ViewDataBinding.inflateInternal. The bind overloads attach
 * to a view that is already inflated. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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

public abstract class FmSelectionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bookRecycler;
    @NonNull
    public final RecyclerView levelRecycler;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final TextView selectCancel;
    @NonNull
    public final TextView selectConfirm;
    /**
     * Wraps a ViewStub, so the empty-state view and its binding exist only after the stub
     * inflates.
     */
    @NonNull
    public final ViewStubProxy selectEmpty;
    @NonNull
    public final LinearLayout selectLayout;
    @NonNull
    public final TextView selectLevel;

    /**
     * Parameters run alphabetically by field name. For example, FmSelectionLayoutBindingImpl
     * passes bookRecycler from slot 5 and selectLevel from slot 1.
     */
    protected FmSelectionLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                       int _localFieldCount,
                                       @NonNull RecyclerView bookRecycler,
                                       @NonNull RecyclerView levelRecycler, @NonNull ImageView selectAll,
                                       @NonNull TextView selectAllText, @NonNull TextView selectCancel,
                                       @NonNull TextView selectConfirm, @NonNull ViewStubProxy selectEmpty,
                                       @NonNull LinearLayout selectLayout, @NonNull TextView selectLevel) {
        // FmSelectionLayoutBindingImpl passes 0 here, since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookRecycler = bookRecycler;
        this.levelRecycler = levelRecycler;
        this.selectAll = selectAll;
        this.selectAllText = selectAllText;
        this.selectCancel = selectCancel;
        this.selectConfirm = selectConfirm;
        this.selectEmpty = selectEmpty;
        this.selectLayout = selectLayout;
        this.selectLevel = selectLevel;
    }

    @NonNull
    public static FmSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the view is returned unattached, though root still shapes
        // its layout parameters.
        return ViewDataBinding.<FmSelectionLayoutBinding>inflateInternal(inflater, R.layout.fm_selection_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FmSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must add the returned root view to a
        // container.
        return ViewDataBinding.<FmSelectionLayoutBinding>inflateInternal(inflater, R.layout.fm_selection_layout, null, false, component);
    }
    @NonNull
    public static FmSelectionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmSelectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fm_selection_layout, so its binding is of
        // this type.
        return (FmSelectionLayoutBinding)bind(component, view, R.layout.fm_selection_layout);
    }
}
