/*
 * Abstract binding type for lp_egg_guide_activity that exposes thirteen views as public final
 * fields: three ImageViews, two TextViews, four ConstraintLayout Guidelines and four SVGAImageView
 * animation views. Static factories inflate the layout or bind an existing view. The
 * non-deprecated factories add DataBindingUtil's default component and delegate to deprecated
 * ones, which pass the layout id to ViewDataBinding. The concrete subclass fills the fields
 * through the protected constructor.
 */
package com.sylanix.learningplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.R;

public abstract class LpEggGuideActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView bottomTextTv;
    @NonNull
    public final android.widget.ImageView foregroundCloudIv;
    @NonNull
    public final android.widget.TextView goStudyTv;
    /**
     * The four Guideline fields are ConstraintLayout positioning helpers that draw nothing; moving
     * one shifts the views constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideOfEggBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideOfEggLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideOfPandaBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideOfPandaLeft;
    /**
     * The SVGAImageView fields come from the SVGA player library and display its animations.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView pandaEggShakeSvga;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView pandaEggSvga;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView pandaSvgaView;
    @NonNull
    public final android.widget.ImageView skipBtn;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgBird1;

    /**
     * The parameter order must match the concrete subclass's call. The four Guidelines share a
     * type, as do the four SVGAImageViews, so swapping two of a kind would compile yet bind the
     * wrong view.
     */
    protected LpEggGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView backBtn
            , android.widget.TextView bottomTextTv
            , android.widget.ImageView foregroundCloudIv
            , android.widget.TextView goStudyTv
            , androidx.constraintlayout.widget.Guideline guideOfEggBottom
            , androidx.constraintlayout.widget.Guideline guideOfEggLeft
            , androidx.constraintlayout.widget.Guideline guideOfPandaBottom
            , androidx.constraintlayout.widget.Guideline guideOfPandaLeft
            , com.opensource.svgaplayer.SVGAImageView pandaEggShakeSvga
            , com.opensource.svgaplayer.SVGAImageView pandaEggSvga
            , com.opensource.svgaplayer.SVGAImageView pandaSvgaView
            , android.widget.ImageView skipBtn
            , com.opensource.svgaplayer.SVGAImageView svgBird1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.bottomTextTv = bottomTextTv;
        this.foregroundCloudIv = foregroundCloudIv;
        this.goStudyTv = goStudyTv;
        this.guideOfEggBottom = guideOfEggBottom;
        this.guideOfEggLeft = guideOfEggLeft;
        this.guideOfPandaBottom = guideOfPandaBottom;
        this.guideOfPandaLeft = guideOfPandaLeft;
        this.pandaEggShakeSvga = pandaEggShakeSvga;
        this.pandaEggSvga = pandaEggSvga;
        this.pandaSvgaView = pandaSvgaView;
        this.skipBtn = skipBtn;
        this.svgBird1 = svgBird1;
    }

    /**
     * attachToRoot true adds the view to root; false only uses root for layout parameters.
     */
    @NonNull
    public static LpEggGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpEggGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource id is what ties this factory to lp_egg_guide_activity, and
        // inflateInternal's generic return lets it come back as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_egg_guide_activity, root, attachToRoot, component);
    }

    /**
     * With no parent, the root is inflated detached and without parent layout params.
     */
    @NonNull
    public static LpEggGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpEggGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_egg_guide_activity, null, false, component);
    }

    /**
     * Binds a view already inflated from lp_egg_guide_activity, using the default component.
     */
    public static LpEggGuideActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpEggGuideActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (LpEggGuideActivityBinding) bind(component, view, R.layout.lp_egg_guide_activity);
    }
}
