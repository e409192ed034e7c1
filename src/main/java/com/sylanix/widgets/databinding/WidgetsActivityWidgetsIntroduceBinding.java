/*
 * Abstract data-binding class for the widgets_activity_widgets_introduce layout. It holds final
 * references to that layout's four picture ImageViews, its ConstraintLayout and its back
 * ImageView. Static factories either inflate the layout or bind a view that already holds it. Each
 * convenience factory fills in DataBindingUtil.getDefaultComponent() and hands off to an overload
 * that takes a component, which calls the library with the fixed layout id. A concrete subclass
 * supplies the view references.
 */
package com.sylanix.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.widgets.R;

public abstract class WidgetsActivityWidgetsIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPic1;
    @NonNull
    public final ImageView ivPic2;
    @NonNull
    public final ImageView ivPic3;
    @NonNull
    public final ImageView ivPic4;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ImageView ucBack;
    /**
     * Called only by subclasses, which pass views already found in the inflated hierarchy;
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected WidgetsActivityWidgetsIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic1, ImageView ivPic2, ImageView ivPic3, ImageView ivPic4, ConstraintLayout main, ImageView ucBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.ivPic4 = ivPic4;
        this.main = main;
        this.ucBack = ucBack;
    }
    @NonNull
    public static WidgetsActivityWidgetsIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetsActivityWidgetsIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widgets_activity_widgets_introduce, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetsActivityWidgetsIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetsActivityWidgetsIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widgets_activity_widgets_introduce, null, false, component);
    }
    /**
     * The view must be the root of an inflated widgets_activity_widgets_introduce layout, since
     * the component overload casts the library's result to this type.
     */
    public static WidgetsActivityWidgetsIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetsActivityWidgetsIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetsActivityWidgetsIntroduceBinding)bind(component, view, R.layout.widgets_activity_widgets_introduce);
    }
}
