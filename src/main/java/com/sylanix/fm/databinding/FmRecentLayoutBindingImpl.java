/*
 * Builds the binding for fm_recent_layout by mapping 15 views with ids, plus the root, into a
 * 16-slot array and passing them to FmRecentLayoutBinding's constructor. The empty-state view is a
 * ViewStub, wrapped in a ViewStubProxy and linked back to this binding. The only state is a dirty
 * flag guarded by this object's lock. invalidateAll sets the flag and requests a rebind.
 * executeBindings clears the flag and then runs the stub's binding if the stub has been inflated.
 */
package com.sylanix.fm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.fm.R;

public class FmRecentLayoutBindingImpl extends FmRecentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0 and the highest slot here is 15, which gives the array length of
        // 16 used by the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recent_play_all, 1);
        sViewsWithIds.put(R.id.recent_play_icon, 2);
        sViewsWithIds.put(R.id.select_all_layout, 3);
        sViewsWithIds.put(R.id.select_all, 4);
        sViewsWithIds.put(R.id.delete_all, 5);
        sViewsWithIds.put(R.id.select_finish, 6);
        sViewsWithIds.put(R.id.recent_title, 7);
        sViewsWithIds.put(R.id.manage_icon, 8);
        sViewsWithIds.put(R.id.manage_text, 9);
        sViewsWithIds.put(R.id.manage_layout, 10);
        sViewsWithIds.put(R.id.level_layout, 11);
        sViewsWithIds.put(R.id.level_text, 12);
        sViewsWithIds.put(R.id.level_arrow, 13);
        sViewsWithIds.put(R.id.recent_list, 14);
        sViewsWithIds.put(R.id.recent_empty, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FmRecentLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FmRecentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. bindings[5], the delete_all slot, comes
        // first because deleteAll is the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
        // Gives the proxy this binding, so that when the stub inflates the proxy can create the
        // stub's binding with this binding's component.
        this.recentEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag shared with executeBindings and hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings, so the flag stays 1 until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 leaves no observed field that could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the stub's binding runs, so an
            // invalidateAll call made during that run sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // the empty-state stub only has a binding once it has been inflated
        if (recentEmpty.getBinding() != null) {
            // executeBindingsOn runs the stub binding's pending work immediately, as part of this
            // pass.
            executeBindingsOn(recentEmpty.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
