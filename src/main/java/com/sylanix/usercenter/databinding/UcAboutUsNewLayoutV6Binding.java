/*
 * Holds final references to six views of uc_about_us_new_layout_v6 and offers static factories
 * that either inflate that layout or attach to a root already inflated from it. Every factory ends
 * in inflateInternal or bind with this layout's id and casts the result to this type. A concrete
 * subclass fills the fields through the protected constructor. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.sylanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

/**
 * Typed access to the views of uc_about_us_new_layout_v6. Each field is the view with the matching id.
 */
public abstract class UcAboutUsNewLayoutV6Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView aboutUsContact;

    @NonNull
    public final android.widget.ImageView aboutUsLogo;

    @NonNull
    public final android.widget.TextView aboutUsVersion;

    @NonNull
    public final android.widget.TextView report;

    @NonNull
    public final android.widget.ImageView ucBack;

    @NonNull
    public final android.widget.TextView ucIntroduceTitle;

    /**
     * Parameters arrive in the same order as the slots the subclass casts, so reordering them here
     * needs the same change there.
     */
    protected UcAboutUsNewLayoutV6Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView aboutUsContact
        , android.widget.ImageView aboutUsLogo
        , android.widget.TextView aboutUsVersion
        , android.widget.TextView report
        , android.widget.ImageView ucBack
        , android.widget.TextView ucIntroduceTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUsContact = aboutUsContact;
        this.aboutUsLogo = aboutUsLogo;
        this.aboutUsVersion = aboutUsVersion;
        this.report = report;
        this.ucBack = ucBack;
        this.ucIntroduceTitle = ucIntroduceTitle;
    }

    @NonNull
    public static UcAboutUsNewLayoutV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root. Either way, root, if given,
        // supplies layout params for the layout's top view.
        return (UcAboutUsNewLayoutV6Binding) inflateInternal(inflater, R.layout.uc_about_us_new_layout_v6, root, attachToRoot, component);
    }

    @NonNull
    public static UcAboutUsNewLayoutV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutV6Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout_ attributes on the layout's top view are ignored; there is
        // no parent to build layout params from.
        return (UcAboutUsNewLayoutV6Binding) inflateInternal(inflater, R.layout.uc_about_us_new_layout_v6, null, false, component);
    }

    @NonNull
    public static UcAboutUsNewLayoutV6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UcAboutUsNewLayoutV6Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects the top view of this layout, because the lookup is keyed by this layout's id.
        return (UcAboutUsNewLayoutV6Binding) bind(component, view, R.layout.uc_about_us_new_layout_v6);
    }
}
