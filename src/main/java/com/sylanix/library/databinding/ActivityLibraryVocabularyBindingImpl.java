/*
 * Concrete binding for activity_library_vocabulary. It walks the inflated tree once, collects the
 * root and nineteen id-mapped views into an array, and passes them to the parent constructor. The
 * class binds no variables or expressions, so its dirty-flag cycle only records that a rebind is
 * due and then clears it. invalidateAll sets bit 0x1 and requests a rebind, executeBindings resets
 * the flags to 0, and hasPendingBindings reports whether that reset has happened yet.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.R;

public class ActivityLibraryVocabularyBindingImpl extends ActivityLibraryVocabularyBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root (see
     * rootLayout), so the ids take slots 1 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.ctl_top_bar, 2);
        sViewsWithIds.put(R.id.dialog_layout, 3);
        sViewsWithIds.put(R.id.layout_filter, 4);
        sViewsWithIds.put(R.id.filter_1, 5);
        sViewsWithIds.put(R.id.filter_2, 6);
        sViewsWithIds.put(R.id.filter_3, 7);
        sViewsWithIds.put(R.id.filter_4, 8);
        sViewsWithIds.put(R.id.cancel_btn, 9);
        sViewsWithIds.put(R.id.confirm_btn, 10);
        sViewsWithIds.put(R.id.btn_go_back, 11);
        sViewsWithIds.put(R.id.tv_result, 12);
        sViewsWithIds.put(R.id.iv_filter, 13);
        sViewsWithIds.put(R.id.et_search, 14);
        sViewsWithIds.put(R.id.iv_empty, 15);
        sViewsWithIds.put(R.id.tv_empty, 16);
        sViewsWithIds.put(R.id.rv_bg, 17);
        sViewsWithIds.put(R.id.rv_front_word, 18);
        sViewsWithIds.put(R.id.iv_top, 19);
    }
    /**
     * The CoordinatorLayout at the top of the tree, taken from slot 0 and kept apart from the
     * public fields.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * The array size of 20 is the root plus the nineteen mapped ids. Adding an id to sViewsWithIds
     * needs a larger size, or its slot would fall outside the array.
     */
    public ActivityLibraryVocabularyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast pairs a slot with the parent's parameter order. For example, slot 11 (btn_go_back)
     * goes second as btnGoBack, and slot 9 (cancel_btn) goes third as cancelBtn.
     */
    private ActivityLibraryVocabularyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.sylanix.lib.widget.LabeledImageButton) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.sylanix.lib.widget.CleanEditText) bindings[14]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[5]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[6]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[7]
            , (com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[12]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag mapBindings used to place the root in slot 0. setRootTag then
        // links the root view to this binding so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, in every method that touches it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables: both arguments are ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change ever marks the
        // binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to push into the views. Clearing the flags is the only effect, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
