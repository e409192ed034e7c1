/*
 * Exposes the single RecyclerView of fm_words_and_images_layout as contents, assigned once by a
 * subclass's constructor. The static inflate overloads create R.layout.fm_words_and_images_layout,
 * and the bind overloads attach to a view that is already inflated. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.sylanix.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.fm.R;

public abstract class FmWordsAndImagesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contents;

    protected FmWordsAndImagesLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                            int _localFieldCount,
                                            @NonNull RecyclerView contents) {
        // The subclass passes 0 for the local field count, so no observed fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
    }

    @NonNull
    public static FmWordsAndImagesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmWordsAndImagesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the view is not added to root, though root can still provide
        // layout parameters.
        return ViewDataBinding.<FmWordsAndImagesLayoutBinding>inflateInternal(inflater, R.layout.fm_words_and_images_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FmWordsAndImagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmWordsAndImagesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root means the returned view has no parent, so the caller attaches it.
        return ViewDataBinding.<FmWordsAndImagesLayoutBinding>inflateInternal(inflater, R.layout.fm_words_and_images_layout, null, false, component);
    }
    @NonNull
    public static FmWordsAndImagesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FmWordsAndImagesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fm_words_and_images_layout.
        return (FmWordsAndImagesLayoutBinding)bind(component, view, R.layout.fm_words_and_images_layout);
    }
}
