/*
 * Concrete binding for a ConstraintLayout-rooted layout with thirteen id-tagged views. The public
 * constructor collects them in one mapBindings walk, hands them to the parent in its parameter
 * order, links the root to this binding and requests a rebind. There are no variables or observed
 * fields, so the dirty flag is the only state and executeBindings only clears it.
 */
package com.sylanix.learningplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LpEggGuideActivityBindingImpl extends LpEggGuideActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 13 in listing order, svgBird1 first and back_btn last. Slot 0
        // holds the root, so 14 is passed as the size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylanix.learningplan.R.id.svgBird1, 1);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.guide_of_panda_left, 2);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.guide_of_panda_bottom, 3);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.panda_svga_view, 4);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.guide_of_egg_left, 5);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.guide_of_egg_bottom, 6);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.panda_egg_svga, 7);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.panda_egg_shake_svga, 8);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.foreground_cloud_iv, 9);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.bottom_text_tv, 10);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.go_study_tv, 11);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.skip_btn, 12);
        sViewsWithIds.put(com.sylanix.learningplan.R.id.back_btn, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LpEggGuideActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LpEggGuideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: bindings[13] is back_btn for
        // backBtn, bindings[10] is bottom_text_tv for bottomTextTv, and bindings[1] is svgBird1
        // for svgBird1. Each cast must agree with that view's type in the layout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[8]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer ran with all bits set after the parent constructor returned.
            // This lowers the flag to one bit, and requestRebind then asks for executeBindings to
            // run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and dropped, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
