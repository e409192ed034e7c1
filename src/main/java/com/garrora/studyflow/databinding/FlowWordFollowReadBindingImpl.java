/*
 * Resolves the word follow-read layout's views into this binding and tracks a single dirty flag.
 * mapBindings gathers the eight id-mapped views plus the root into a nine-slot array, and the
 * private constructor casts each slot into the parent's fields. The constructor then marks the
 * binding dirty and requests a rebind. Because no variables or observable fields exist, that
 * rebind only clears the flag.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

public class FlowWordFollowReadBindingImpl extends FlowWordFollowReadBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8. Slot 0 is the RelativeLayout root, which is why mapBindings is
     * asked for nine slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTxt, 1);
        sViewsWithIds.put(R.id.llCard, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.tvWord, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.ivRecord, 6);
        sViewsWithIds.put(R.id.iv_replay, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FlowWordFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FlowWordFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. ivNext comes first and takes
        // bindings[8] because iv_next maps to slot 8, and tvWord comes last and takes bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.sylanix.lib.widget.recording.view.RecordingViewImpl) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses, so hasPendingBindings sees
        // a consistent value across threads. Nothing else is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
