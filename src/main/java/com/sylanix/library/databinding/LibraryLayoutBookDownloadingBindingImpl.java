/*
 * Builds the concrete binding for the layout holding the TextView and the ProgressBar. mapBindings
 * collects the root and both views into a three-slot array, and the private constructor casts
 * slots 1 and 2 into the parent fields. It then tags the root and calls invalidateAll. The dirty
 * flag is set there and cleared in executeBindings, and hasPendingBindings reads it under the same
 * lock.
 */
package com.sylanix.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

/**
 * Binds this layout's views without variables or observed fields, so a rebind only clears dirty
 * flags (Library, in the form of the generated bindings beside it).
 */
public class LibraryLayoutBookDownloadingBindingImpl extends LibraryLayoutBookDownloadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_text, 1);
        // The ProgressBar takes slot 2, and the TextView slot 1; slot 0 is left for the root.
        sViewsWithIds.put(R.id.progress_download, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LibraryLayoutBookDownloadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gives mapBindings a size of 3: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LibraryLayoutBookDownloadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the lock keeps this write from interleaving with the read in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs; zero means no rebind is pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work here is resetting the flag, so a rebind changes nothing on screen.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
