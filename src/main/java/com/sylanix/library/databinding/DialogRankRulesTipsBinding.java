/*
 * Abstract binding for dialog_rank_rules_tips with two view fields: ivClose, an ImageView, and
 * ivRulePic, a SubsamplingScaleImageView. inflate and bind go through ViewDataBinding with the
 * default binding component and cast the result to this type.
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
 * Typed references to the views of dialog_rank_rules_tips (written in the form of the generated bindings beside it).
 */
public abstract class DialogRankRulesTipsBinding extends ViewDataBinding {
    public final android.widget.ImageView ivClose;
    public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView ivRulePic;

    /**
     * Only the concrete subclass calls this, passing both views in the order it mapped them, slot
     * 1 then slot 2.
     */
    protected DialogRankRulesTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView ivRulePic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivRulePic = ivRulePic;
    }

    @NonNull
    public static DialogRankRulesTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogRankRulesTipsBinding>inflateInternal(inflater, R.layout.dialog_rank_rules_tips, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRankRulesTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static DialogRankRulesTipsBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout; the result is cast to this type.
        return (DialogRankRulesTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_rank_rules_tips);
    }
}
