/*
 * Wraps flow_book_detail_guide_view. It maps nine ids to slots, hands the views to the superclass
 * constructor in that order, and then tracks only whether a rebind is pending. The constructor
 * tags the root and calls invalidateAll, which sets mDirtyFlags and requests a rebind.
 * executeBindings sets no view content; it only zeroes the flag, under the same lock
 * hasPendingBindings uses.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_book_detail_guide_view. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowBookDetailGuideViewBindingImpl extends FlowBookDetailGuideViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 follow the order of the superclass constructor's view parameters. So
        // book_cover in slot 1 becomes bookCover, and flow_button_continue in slot 9 becomes
        // flowButtonContinue.
        sViewsWithIds.put(R.id.book_cover, 1);
        sViewsWithIds.put(R.id.book_detail_title, 2);
        sViewsWithIds.put(R.id.book_detail_theme_value, 3);
        sViewsWithIds.put(R.id.book_detail_words_count_value, 4);
        sViewsWithIds.put(R.id.book_detail_reading_time_value, 5);
        sViewsWithIds.put(R.id.book_detail_sound, 6);
        sViewsWithIds.put(R.id.book_detail_desc, 7);
        sViewsWithIds.put(R.id.img_animation_entry, 8);
        sViewsWithIds.put(R.id.flow_button_continue, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowBookDetailGuideViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FlowBookDetailGuideViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout; a mismatch fails here with a
        // ClassCastException, during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the nine views; the only effect is clearing the flag that
        // invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
