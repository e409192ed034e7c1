/*
 * Holds public, final references to the views of the activity_library_vocabulary layout, and
 * offers static factories that either inflate that layout or wrap a view tree already inflated
 * from it. Each inflate or bind overload without a component fetches DataBindingUtil's default
 * component and passes it to its deprecated twin. That twin does the real work through
 * ViewDataBinding. Because the class is abstract, ViewDataBinding's factory code creates the
 * concrete instance and passes the found views to the protected constructor, after which no field
 * changes.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.lib.widget.CleanEditText;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;
import com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Callers depend on this abstract type while ActivityLibraryVocabularyBindingImpl supplies the
 * view lookup and the binding cycle.
 */
public abstract class ActivityLibraryVocabularyBinding extends ViewDataBinding {

    /**
     * The fields are final and assigned only in the constructor, so code may cache them, but no
     * view can be swapped after the binding is built.
     */
    public final AppBarLayout appbarLayout;
    public final com.sylanix.lib.widget.LabeledImageButton btnGoBack;
    public final TextView cancelBtn;
    public final TextView confirmBtn;
    public final CollapsingToolbarLayout ctlTopBar;
    public final ConstraintLayout dialogLayout;
    public final CleanEditText etSearch;
    /**
     * The four filter rows share one type and differ only by field name; the Impl maps ids
     * filter_1 to filter_4 onto filter1 to filter4 in that order.
     */
    public final BookFilterRowView filter1;
    public final BookFilterRowView filter2;
    public final BookFilterRowView filter3;
    public final BookFilterRowView filter4;
    public final AppCompatImageView ivEmpty;
    public final AppCompatImageView ivFilter;
    public final AppCompatImageView ivTop;
    public final LinearLayout layoutFilter;
    public final RecyclerView rvBg;
    public final RecyclerView rvFrontWord;
    public final AppCompatTextView tvEmpty;
    public final RoundTextView tvResult;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the Impl passes
     * 0. The view arguments must come in the declared order: many share a type, so a swapped pair
     * would still compile but would bind the wrong view.
     */
    protected ActivityLibraryVocabularyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, com.sylanix.lib.widget.LabeledImageButton btnGoBack, TextView cancelBtn, TextView confirmBtn, CollapsingToolbarLayout ctlTopBar, ConstraintLayout dialogLayout, CleanEditText etSearch, BookFilterRowView filter1, BookFilterRowView filter2, BookFilterRowView filter3, BookFilterRowView filter4, AppCompatImageView ivEmpty, AppCompatImageView ivFilter, AppCompatImageView ivTop, LinearLayout layoutFilter, RecyclerView rvBg, RecyclerView rvFrontWord, AppCompatTextView tvEmpty, RoundTextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.btnGoBack = btnGoBack;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.ctlTopBar = ctlTopBar;
        this.dialogLayout = dialogLayout;
        this.etSearch = etSearch;
        this.filter1 = filter1;
        this.filter2 = filter2;
        this.filter3 = filter3;
        this.filter4 = filter4;
        this.ivEmpty = ivEmpty;
        this.ivFilter = ivFilter;
        this.ivTop = ivTop;
        this.layoutFilter = layoutFilter;
        this.rvBg = rvBg;
        this.rvFrontWord = rvFrontWord;
        this.tvEmpty = tvEmpty;
        this.tvResult = tvResult;
    }

    /**
     * Inflates the layout under root and attaches it only when attachToRoot is true. If root is
     * null, LayoutInflater gives the layout no parent layout params.
     */
    public static ActivityLibraryVocabularyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the inflate path the other overloads reach. inflateInternal inflates
     * R.layout.activity_library_vocabulary and returns the binding for it. component is passed on
     * and may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityLibraryVocabularyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLibraryVocabularyBinding>inflateInternal(inflater, R.layout.activity_library_vocabulary, root, attachToRoot, component);
    }

    /**
     * Parentless form: nothing is attached, so the caller must place getRoot() in the hierarchy
     * itself.
     */
    public static ActivityLibraryVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument parent form with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityLibraryVocabularyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLibraryVocabularyBinding>inflateInternal(inflater, R.layout.activity_library_vocabulary, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating a new one; the view must come from this
     * layout.
     */
    public static ActivityLibraryVocabularyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns a plain ViewDataBinding, which is narrowed here by a cast, with the
     * layout id telling ViewDataBinding which binding to build.
     */
    @Deprecated
    public static ActivityLibraryVocabularyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLibraryVocabularyBinding)bind(component, view, R.layout.activity_library_vocabulary);
    }
}
