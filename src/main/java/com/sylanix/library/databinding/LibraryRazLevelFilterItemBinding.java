/*
 * Holds typed references to the two views of the library_raz_level_filter_item layout: a
 * background ImageView and a RoundTextView. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, each with
 * that layout's id. The concrete subclass passes the found views into the protected constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;

public abstract class LibraryRazLevelFilterItemBinding extends ViewDataBinding {

    public final ImageView ivRazLevelBg;

    public final RoundTextView razLevelRtv;

    /**
     * _localFieldCount counts the observable fields the subclass tracks, and the Impl passes 0.
     * Both views arrive already found and are kept in final fields.
     */
    protected LibraryRazLevelFilterItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivRazLevelBg, RoundTextView razLevelRtv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRazLevelBg = ivRazLevelBg;
        this.razLevelRtv = razLevelRtv;
    }

    @NonNull
    public static LibraryRazLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryRazLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LibraryRazLevelFilterItemBinding>inflateInternal(inflater, R.layout.library_raz_level_filter_item, root, attachToRoot, component);
    }

    @NonNull
    public static LibraryRazLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LibraryRazLevelFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root view gets no layout parameters from a parent.
        return ViewDataBinding.<LibraryRazLevelFilterItemBinding>inflateInternal(inflater, R.layout.library_raz_level_filter_item, null, false, component);
    }

    /**
     * For a view already inflated from library_raz_level_filter_item, using the default component.
     */
    public static LibraryRazLevelFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LibraryRazLevelFilterItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (LibraryRazLevelFilterItemBinding)bind(component, view, R.layout.library_raz_level_filter_item);
    }
}
