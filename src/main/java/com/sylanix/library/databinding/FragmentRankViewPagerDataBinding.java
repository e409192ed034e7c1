/*
 * Declares the views of the rank list pager page: the list, a reload container and an image view
 * named for the no-word state, filled once by a concrete subclass. The static methods inflate the
 * layout by id through inflateInternal, or wrap an existing inflated view, using the default
 * binding component. These fields carry no nullability annotation, unlike the other bindings in
 * this package.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Typed references to the views of fragment_rank_view_pager_data (written in the form of the generated bindings beside it).
 */
public abstract class FragmentRankViewPagerDataBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvRankList;
    public final android.widget.LinearLayout llReload;
    public final android.widget.ImageView ivNotHaveWord;

    /**
     * Views arrive positionally from the subclass, so this order must match its casts of slots 1
     * to 3.
     */
    protected FragmentRankViewPagerDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvRankList, android.widget.LinearLayout llReload, android.widget.ImageView ivNotHaveWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRankList = rvRankList;
        this.llReload = llReload;
        this.ivNotHaveWord = ivNotHaveWord;
    }

    @NonNull
    public static FragmentRankViewPagerDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root before returning.
        return ViewDataBinding.<FragmentRankViewPagerDataBinding>inflateInternal(inflater, R.layout.fragment_rank_view_pager_data, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankViewPagerDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent. The caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    public static FragmentRankViewPagerDataBinding bind(@NonNull View view) {
        // Casts the binding that the runtime returns for this layout id.
        return (FragmentRankViewPagerDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rank_view_pager_data);
    }
}
