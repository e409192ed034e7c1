/*
 * Wires the latest-read book fragment. mapBindings walks the inflated root once and fills a
 * seven-slot array from the id table below. The private constructor then casts slots 1 to 6 to the
 * view types the parent binding expects, in the parent's parameter order. The public constructor
 * exists to build that array before delegating, because a this(...) call must come first and
 * cannot use a local. With no variables or observed fields, invalidateAll and executeBindings just
 * set and clear one dirty bit.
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
public class FragmentLatestReadBookBindingImpl extends FragmentLatestReadBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must agree with the casts in the private constructor. Swapping two
        // entries, for example, would cast the RecyclerView slot to CheckBox and throw
        // ClassCastException at construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_list_rec, 1);
        sViewsWithIds.put(R.id.cb_read_only, 2);
        sViewsWithIds.put(R.id.iv_top, 3);
        sViewsWithIds.put(R.id.no_data_view, 4);
        sViewsWithIds.put(R.id.rv_top_lay, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
    }
    /**
     * All bits set means pending from the moment the object exists, before the constructor body
     * runs invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLatestReadBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 plus the six id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLatestReadBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.sylanix.library.view.LibraryNoMoreDataView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view, so binding lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, since no variable or field adds further bits. Any non-zero value
            // means a rebind is due.
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs on the rebind scheduled by requestRebind. With nothing to bind, it only resets the
        // flags so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
