/*
 * Fills BookNewShareAnimRightContentV2Binding from a seven-slot array built by mapBindings. Slot
 * 0, the root FrameLayout, becomes the public flRightContent field, and the six id slots fill the
 * other fields. No variables are bound. invalidateAll marks the single dirty bit and requests a
 * pass, executeBindings clears the bit, and hasPendingBindings reports it.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class BookNewShareAnimRightContentV2BindingImpl extends BookNewShareAnimRightContentV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six ids take slots 1 to 6. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.tv_work_num, 2);
        sViewsWithIds.put(R.id.tv_study_world_num, 3);
        sViewsWithIds.put(R.id.tv_placket_num, 4);
        sViewsWithIds.put(R.id.tv_exceed_person, 5);
        sViewsWithIds.put(R.id.iv_share_avatar_frame, 6);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public BookNewShareAnimRightContentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookNewShareAnimRightContentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order. For example, tvUserName gets slot 1 and
        // ivShareAvatarFrame gets slot 6, as mapped in the table.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.sylanix.library.mvp.libraryentrance.view.StarNumTextView) bindings[4]
            , (com.sylanix.library.mvp.libraryentrance.view.StarNumTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is reached as flRightContent because it came from slot 0.
        this.flRightContent.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first pass is requested during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and its value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
