/*
 * Concrete binding for view_word_card_big_ab. The public constructor collects the root and five
 * child views through mapBindings, and the private one casts them into the base class fields and
 * keeps the RoundConstraintLayout root privately. Nothing in this class writes to any view, so the
 * dirty flags only tell whether a rebind is pending.
 */
package com.sylanix.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.widget.roundview.RoundConstraintLayout;
import com.sylanix.lib.widget.roundview.RoundFrameLayout;
import com.sylanix.lib.widget.roundview.RoundTextView;
import com.sylanix.library.R;

public class ViewWordCardBigAbBindingImpl extends ViewWordCardBigAbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 (key_word_title) to 5 (key_word_cn_tv), and slot 0 is the root, hence
        // the array size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.key_word_title, 1);
        sViewsWithIds.put(R.id.key_word_img_fl, 2);
        sViewsWithIds.put(R.id.key_word_img_iv, 3);
        sViewsWithIds.put(R.id.key_word_en_tv, 4);
        sViewsWithIds.put(R.id.key_word_cn_tv, 5);
    }
    @NonNull
    private final RoundConstraintLayout mboundView0;

    public ViewWordCardBigAbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWordCardBigAbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the mapping: slot 5 becomes keyWordCnTv, slot 4 keyWordEnTv, slot 2
        // keyWordImgFl, slot 3 keyWordImgIv and slot 1 keyWordTitle.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RoundFrameLayout) bindings[2]
            , (ImageFilterView) bindings[3]
            , (RoundTextView) bindings[1]
            );
        // The root is a RoundConstraintLayout. It is held in a private field because no public
        // base class field names it.
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock on this object pairs with invalidateAll and
            // hasPendingBindings, which read or write the flags under the same lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
