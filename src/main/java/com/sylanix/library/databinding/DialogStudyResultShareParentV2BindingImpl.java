/*
 * Maps the views of one layout into the fields declared by its parent binding class, and keeps the
 * single included share-image layout in step with it. The constructor walks the view tree once
 * through mapBindings into a seven-slot array, passes the slots to the parent constructor, links
 * the include to this binding, and queues a first rebind. The only shared state is mDirtyFlags,
 * guarded by synchronized(this): bit 0x1 records a change reported by the include, and bit 0x2
 * records a full invalidation. executeBindings clears both bits and then runs the include's own
 * pending bindings.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.BR;
import com.sylanix.library.R;

public class DialogStudyResultShareParentV2BindingImpl extends DialogStudyResultShareParentV2Binding  {

    /**
     * Slot 0 includes layout_share_book_img_v2, and that include's binding lands in slot 1. The 7
     * here must match the array size passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_share_book_img_v2"},
            new int[] {1},
            new int[] {R.layout.layout_share_book_img_v2});
        // Maps view ids to slots 2 to 6, so mapBindings can place these views by id rather than by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_share_container, 2);
        sViewsWithIds.put(R.id.ll_share_container, 3);
        sViewsWithIds.put(R.id.tv_friends, 4);
        sViewsWithIds.put(R.id.tv_circle, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
    }

    public DialogStudyResultShareParentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogStudyResultShareParentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and onFieldChange handles it as id 0 for
        // the include. Slots go in the parent constructor's parameter order rather than index
        // order, which is why 5, 6 and 4 appear out of sequence.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.sylanix.library.databinding.LayoutShareBookImgV2Binding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the tag that mapBindings used to find the root FrameLayout in slot 0.
        this.flView.setTag(null);
        // Links the include to this binding as its container.
        setContainedBinding(icShareView);
        setRootTag(root);
        // Field initializers run before this body, so invalidateAll replaces the all-ones starting
        // value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, because the include is invalidated directly on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        icShareView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts. A clean parent with a dirty include still
        // returns true.
        if (icShareView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icShareView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcShareView((com.sylanix.library.databinding.LayoutShareBookImgV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcShareView(com.sylanix.library.databinding.LayoutShareBookImgV2Binding IcShareView, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Any other field id
        // returns false and is not recorded.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs. A change that arrives during that run
            // sets fresh bits, and a later pass picks them up.
            mDirtyFlags = 0;
        }
        executeBindingsOn(icShareView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, and always reports the variable as set.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icShareView
        flag 1 (0x2L): null
    flag mapping end*/
}
