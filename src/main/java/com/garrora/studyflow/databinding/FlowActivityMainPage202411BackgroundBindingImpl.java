/*
 * Builds the concrete background binding by mapping the inflated views into ten slots, then hands
 * them, cast by position, to the abstract constructor. The layout has no variables or expressions.
 * Its dirty-flag bookkeeping therefore only records that a first bind is due, and executeBindings
 * just clears that record. Construction clears the binding tags on the located views, tags the
 * roots with this binding and schedules an initial rebind.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlowActivityMainPage202411BackgroundBindingImpl extends FlowActivityMainPage202411BackgroundBinding  {

    /**
     * Null for sIncludes because this layout contains no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view with id main_cloud_path is looked up by id, into slot 9. The other nine
        // views are found by their binding tags, in slots 0 to 8.
        sViewsWithIds.put(com.garrora.studyflow.R.id.main_cloud_path, 9);
    }
    /**
     * Slot 8 is a FrameLayout that has no public field in the abstract class, so it is kept here
     * so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    public FlowActivityMainPage202411BackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The constructor takes an array of root views, and mapBindings scans all of them to fill
        // a 10-element array indexed by slot.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 10, sIncludes, sViewsWithIds));
    }
    private FlowActivityMainPage202411BackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] becomes the root. The cast order must match the abstract constructor's
        // parameters; for example, rvBackGround comes from slot 0 and svgBird1 from slot 1.
        super(bindingComponent, views[0], 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            );
        // Clearing the tags that mapBindings used means that a later scan of these views does not
        // mistake them for unbound tagged views. mainCloudPath is skipped because it was found by
        // id, not by tag.
        this.ivCloud.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rvBackGround.setTag(null);
        this.rvForeGround.setTag(null);
        this.space.setTag(null);
        this.space1.setTag(null);
        this.svgBigBird.setTag(null);
        this.svgBird1.setTag(null);
        this.svgBird2.setTag(null);
        // Tags every root view with this binding so that a bind or lookup on the same views can
        // find it.
        setRootTag(views);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because mDirtyFlags
            // starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running bindings only resets the flags, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
