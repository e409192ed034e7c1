/*
 * Holds five views of the lp_study_plan_param_choose_view layout: a round-corner container, two
 * TextViews and two ImageViews. It also provides static entry points to inflate the layout or look
 * up its binding. The inflate overloads all reach ViewDataBinding.inflateInternal with this
 * layout's id, and the bind overloads reach the inherited lookup keyed by the same id. The
 * overloads without a component use DataBindingUtil's default. A concrete subclass supplies the
 * views through the constructor in the declared field order.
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

/**
 * Views of lp_study_plan_param_choose_view; no variables are bound.
 */
public abstract class LpStudyPlanParamChooseViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.sylanix.lib.widget.roundview.RoundLinearLayout lpParamChooseLay;
    @NonNull
    public final android.widget.TextView lpParamTitleTv;
    @NonNull
    public final android.widget.TextView lpSpParamContentTv;
    /**
     * Both this field and lpSpParamRecommendIv are ImageViews, so only constructor order keeps
     * them apart.
     */
    @NonNull
    public final android.widget.ImageView lpSpParamExpandIv;
    @NonNull
    public final android.widget.ImageView lpSpParamRecommendIv;

    /**
     * Order is container, title text, content text, expand image, recommend image; the two
     * TextViews and the two ImageViews each share a type, so a swap within a pair compiles and
     * silently crosses the fields.
     */
    protected LpStudyPlanParamChooseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.sylanix.lib.widget.roundview.RoundLinearLayout lpParamChooseLay
            , android.widget.TextView lpParamTitleTv
            , android.widget.TextView lpSpParamContentTv
            , android.widget.ImageView lpSpParamExpandIv
            , android.widget.ImageView lpSpParamRecommendIv
    ) {
        // The local field count is forwarded to ViewDataBinding as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.lpParamChooseLay = lpParamChooseLay;
        this.lpParamTitleTv = lpParamTitleTv;
        this.lpSpParamContentTv = lpSpParamContentTv;
        this.lpSpParamExpandIv = lpSpParamExpandIv;
        this.lpSpParamRecommendIv = lpSpParamRecommendIv;
    }

    @NonNull
    public static LpStudyPlanParamChooseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null, and calls the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanParamChooseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; a null root gives no parent to attach to or to
        // take layout params from.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_param_choose_view, root, attachToRoot, component);
    }

    @NonNull
    public static LpStudyPlanParamChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is filled in for the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LpStudyPlanParamChooseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached view inflated without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lp_study_plan_param_choose_view, null, false, component);
    }

    public static LpStudyPlanParamChooseViewBinding bind(@NonNull View view) {
        // Expects the root of an inflated copy of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LpStudyPlanParamChooseViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup being keyed by this layout's id.
        return (LpStudyPlanParamChooseViewBinding) bind(component, view, R.layout.lp_study_plan_param_choose_view);
    }
}
