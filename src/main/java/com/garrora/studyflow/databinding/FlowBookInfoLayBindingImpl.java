/*
 * Wraps flow_book_info_lay. It maps nine ids to slots and passes the views to the superclass
 * constructor, then keeps only a dirty flag. The constructor tags the root and calls
 * invalidateAll, which sets mDirtyFlags and requests a rebind. executeBindings clears the flag,
 * and hasPendingBindings reads it. Every access is under the instance lock.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.R;

/**
 * Binds the views of flow_book_info_lay. The layout declares no variables, so a rebind only clears the dirty
 * flags.
 */
public class FlowBookInfoLayBindingImpl extends FlowBookInfoLayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Nine ids get slots 1 to 9, and mapBindings is asked for 10 with the root at 0. For
        // example, tag_wt in slot 9 reaches the superclass as a TagTextView.
        sViewsWithIds.put(R.id.add_to_radio, 1);
        sViewsWithIds.put(R.id.book_cover_iv, 2);
        sViewsWithIds.put(R.id.book_like_iv, 3);
        sViewsWithIds.put(R.id.book_share_iv, 4);
        sViewsWithIds.put(R.id.book_tag_vip, 5);
        sViewsWithIds.put(R.id.btn_lay, 6);
        sViewsWithIds.put(R.id.cover_card_lay, 7);
        sViewsWithIds.put(R.id.stage_num_tv, 8);
        sViewsWithIds.put(R.id.tag_wt, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlowBookInfoLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FlowBookInfoLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments mix plain widgets with a LinearLayout, a CardView and TagTextView. Each
        // must match the class of its id in the layout, or construction throws a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.garrora.studyflow.view.TagTextView) bindings[9]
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
        // Returns true for any id and value while storing nothing, so setting a variable on this
        // binding never reports failure.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
