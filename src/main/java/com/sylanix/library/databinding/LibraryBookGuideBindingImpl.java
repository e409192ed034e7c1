/*
 * Binds the library_book_guide layout without mapping any view ids. mapBindings fills a one-slot
 * array holding only the root, the root's tag is cleared and replaced by the binding, and
 * invalidateAll schedules a first rebind. That rebind, run through executeBindings, does nothing
 * but reset mDirtyFlags to zero under the instance lock.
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
public class LibraryBookGuideBindingImpl extends LibraryBookGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings records only the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();

    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LibraryBookGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LibraryBookGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set to 0x1, so hasPendingBindings already reports true by the
        // time the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the parent was given a count of 0. This
        // therefore returns false and no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
