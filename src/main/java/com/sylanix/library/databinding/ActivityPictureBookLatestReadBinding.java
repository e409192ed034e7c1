/*
 * Holds public, final references to four views of the activity_picture_book_latest_read layout: an
 * ImageView, a FrameLayout, a NoneScrollViewPager and a ReadHistoryTopTabView. It offers static
 * factories that inflate that layout or wrap a tree already inflated from it. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to deprecated twins that call
 * ViewDataBinding.
 */
package com.sylanix.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.NoneScrollViewPager;
import com.sylanix.library.R;
import com.sylanix.library.view.ReadHistoryTopTabView;

public abstract class ActivityPictureBookLatestReadBinding extends ViewDataBinding {

    public final ImageView btnGoBack;
    public final FrameLayout flContainer;
    public final NoneScrollViewPager fragmentVp;
    public final ReadHistoryTopTabView topTabView;

    /**
     * Arguments follow the declared field order. The Impl supplies them from its bindings array,
     * and that array's slot order is different.
     */
    protected ActivityPictureBookLatestReadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnGoBack, FrameLayout flContainer, NoneScrollViewPager fragmentVp, ReadHistoryTopTabView topTabView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoBack = btnGoBack;
        this.flContainer = flContainer;
        this.fragmentVp = fragmentVp;
        this.topTabView = topTabView;
    }

    /**
     * Attaches the inflated layout to root only when attachToRoot is true; root may be null.
     */
    public static ActivityPictureBookLatestReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the inflate path the other overloads reach: inflateInternal inflates
     * R.layout.activity_picture_book_latest_read, and component may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityPictureBookLatestReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPictureBookLatestReadBinding>inflateInternal(inflater, R.layout.activity_picture_book_latest_read, root, attachToRoot, component);
    }

    /**
     * Parentless form: the caller must attach getRoot() itself.
     */
    public static ActivityPictureBookLatestReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the parent form with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityPictureBookLatestReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPictureBookLatestReadBinding>inflateInternal(inflater, R.layout.activity_picture_book_latest_read, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityPictureBookLatestReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Narrows the ViewDataBinding returned by the base bind with a cast.
     */
    @Deprecated
    public static ActivityPictureBookLatestReadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPictureBookLatestReadBinding)bind(component, view, R.layout.activity_picture_book_latest_read);
    }
}
