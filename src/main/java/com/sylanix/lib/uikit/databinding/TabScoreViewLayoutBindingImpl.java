/*
 * Builds the concrete binding for tab_score_view_layout: the public constructor has the runtime
 * walk the inflated tree into a seven-slot array, located by the id table from the static block,
 * and hands slots 1 to 6 to the parent as its view fields. The only state is mDirtyFlags, guarded
 * by this object's lock: the constructor and invalidateAll set it and request a rebind,
 * hasPendingBindings reads it, and executeBindings resets it to zero.
 */
package com.sylanix.lib.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.uikit.R;

/**
 * Binding for a layout with no variables and no observed fields, so binding only clears the dirty
 * flag.
 */
public class TabScoreViewLayoutBindingImpl extends TabScoreViewLayoutBinding {

    /**
     * Null because the layout pulls in no included binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the array indices read in the private constructor; a wrong
        // number would cast the wrong view, e.g. slot 3 must hold the RecyclerView.
        sViewsWithIds.put(R.id.fl_score_data, 1);
        sViewsWithIds.put(R.id.iv_tab_score_data_bg, 2);
        sViewsWithIds.put(R.id.rv_score_data, 3);
        sViewsWithIds.put(R.id.iv_up_down_view, 4);
        sViewsWithIds.put(R.id.iv_flag_arrow, 5);
        sViewsWithIds.put(R.id.svg_start_anim, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TabScoreViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TabScoreViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, since this layout observes none.
        super(bindingComponent, root, 0
            , (RoundFrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (SVGAImageView) bindings[6]
            );
        // Slot 0 is the ConstraintLayout root; clearing its tag removes the layout tag the runtime
        // used to recognise the tree.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is the only bit used here.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a value
            // written on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flag is the whole pass;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
