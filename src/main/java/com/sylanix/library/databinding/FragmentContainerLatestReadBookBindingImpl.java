/*
 * Concrete binding for fragment_container_latest_read_book. It finds the layout's two id-mapped
 * views in one tree walk and hands them to the parent class. mapBindings fills a 3-slot array,
 * with the root in slot 0 and the views from sViewsWithIds in slots 1 and 2. There are no
 * variables or observed fields, so a rebind only clears the single dirty bit.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class FragmentContainerLatestReadBookBindingImpl extends FragmentContainerLatestReadBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must line up with the casts below; for example, book_latest_read_type maps
        // to slot 1 and becomes bookLatestReadType.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_latest_read_type, 1);
        sViewsWithIds.put(R.id.none_vp_latest_read, 2);
    }
    /**
     * Root ConstraintLayout taken from slot 0. It has no field in the parent class and is kept
     * here to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContainerLatestReadBookBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContainerLatestReadBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observers are set up and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.sylanix.lib.widget.NoneScrollViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag that mapBindings used to recognise the root, leaving the tag free
        // for app code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
          // Every id is accepted without storing anything, because no variables exist on this
          // binding.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
