/*
 * Resolves the seven views of flow_book_fun_lay, a LinearLayout root plus six DrawableTextViews,
 * and keeps a single dirty flag. mapBindings fills a 7-slot array from the id table. The private
 * constructor passes the slots to the base class, tags the root and schedules a first rebind. With
 * no observed fields and no includes, a rebind only clears the flag.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.R;

public class FlowBookFunLayBindingImpl extends FlowBookFunLayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered, so mapBindings works from sViewsWithIds alone.
        sIncludes = null;
        // Slots 1 to 6 hold the text views and slot 0 holds the root. For example,
        // R.id.animation_tv goes to slot 4, and bindings[4] is passed first, becoming animationTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_read, 1);
        sViewsWithIds.put(R.id.follow_read, 2);
        sViewsWithIds.put(R.id.key_words_tv, 3);
        sViewsWithIds.put(R.id.animation_tv, 4);
        sViewsWithIds.put(R.id.quz_tv, 5);
        sViewsWithIds.put(R.id.game_tv, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FlowBookFunLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlowBookFunLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange never has an id to handle.
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.DrawableTextView) bindings[4]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[1]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[2]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[6]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[3]
            , (com.sylanix.lib.widget.DrawableTextView) bindings[5]
            );
        // Slot 0 is the root LinearLayout; its plain tag is cleared before setRootTag attaches
        // this binding to the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag and replaces the initial all-ones value. It stays set
                // until executeBindings clears it, so hasPendingBindings returns true in between.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields, every change report is answered with false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; no views are updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
