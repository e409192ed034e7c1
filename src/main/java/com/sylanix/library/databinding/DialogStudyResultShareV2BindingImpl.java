/*
 * Resolves the views of dialog_study_result_share_v2 into the fields declared by
 * DialogStudyResultShareV2Binding, and forwards invalidation, lifecycle and rebinds to two
 * included layout bindings. The constructor fills a twelve-slot array through mapBindings: slot 0
 * is the root FrameLayout, slots 1 and 2 are the includes, and slots 3 to 11 come from view ids.
 * The only shared state is mDirtyFlags, guarded by synchronized(this). Its bit 0x1 tracks the
 * right include, 0x2 tracks the left include, and 0x4 marks a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle the left include before
 * the right one.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.BR;
import com.sylanix.library.R;

public class DialogStudyResultShareV2BindingImpl extends DialogStudyResultShareV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under slot 0. Their bindings take slots 1 and 2, in the order of the
        // name array: left first, then right.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"book_new_share_anim_left_content_v2", "book_new_share_anim_right_content_v2"},
            new int[] {1, 2},
            new int[] {R.layout.book_new_share_anim_left_content_v2, R.layout.book_new_share_anim_right_content_v2});
        // These ids fill slots 3 to 11, which the constructor casts to the declared view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svga_bg_view, 3);
        sViewsWithIds.put(R.id.svga_share_book, 4);
        sViewsWithIds.put(R.id.svga_share_panana_toto, 5);
        sViewsWithIds.put(R.id.ll_share_btn, 6);
        sViewsWithIds.put(R.id.tv_coin, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
        sViewsWithIds.put(R.id.member_renew_view, 11);
    }
    /**
     * Root FrameLayout from slot 0. Its only use here is to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogStudyResultShareV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogStudyResultShareV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers the two includes, which onFieldChange treats as id 0 (right) and id 1
        // (left). Slots follow the parent's parameter order; for example, ivClose comes from slot
        // 10 but is the third view argument.
        super(bindingComponent, root, 2
            , (com.sylanix.library.databinding.BookNewShareAnimLeftContentV2Binding) bindings[1]
            , (com.sylanix.library.databinding.BookNewShareAnimRightContentV2Binding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sylanix.businesslib.view.MemberRenewPopupView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Links each include to this binding as its container before the first invalidateAll.
        setContainedBinding(this.includeLeft);
        setContainedBinding(this.includeRight);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and queues the first rebind. This also
        // invalidates both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks the invalidation. Include bits 0x1 and 0x2 stay clear
                // because each include is invalidated directly just below.
                mDirtyFlags = 0x4L;
        }
        includeLeft.invalidateAll();
        includeRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty bits here, or pending work in either include, make this return true. Each check
        // returns as soon as one is found.
        if (includeLeft.hasPendingBindings()) {
            return true;
        }
        if (includeRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to both includes, so all three bindings observe one lifecycle.
        includeLeft.setLifecycleOwner(lifecycleOwner);
        includeRight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 or 1 returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRight((com.sylanix.library.databinding.BookNewShareAnimRightContentV2Binding) object, fieldId);
            case 1 :
                return onChangeIncludeLeft((com.sylanix.library.databinding.BookNewShareAnimLeftContentV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRight(com.sylanix.library.databinding.BookNewShareAnimRightContentV2Binding IncludeRight, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1. A change to a single property of the
        // include is not recorded.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLeft(com.sylanix.library.databinding.BookNewShareAnimLeftContentV2Binding IncludeLeft, int fieldId) {
        // Same rule as the right include, but sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags drop to zero before the includes run. No expression here reads the bits, so
            // their effect is limited to hasPendingBindings and the rebind scheduling.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLeft);
        executeBindingsOn(includeRight);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing, and always returns true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRight
        flag 1 (0x2L): includeLeft
        flag 2 (0x4L): null
    flag mapping end*/
}
