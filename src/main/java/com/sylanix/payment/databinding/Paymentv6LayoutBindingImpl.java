/*
 * Connects the paymentv6_layout view tree to the twenty-two typed fields of its parent binding. A
 * static table gives each of twenty-one view ids a slot from 1 to 21. mapBindings fills a 22-entry
 * array from the root, which itself takes slot 0, and the private constructor casts each slot and
 * passes it up in the parent's parameter order. There are no variables or observed fields, so the
 * dirty flag is the only state, and executeBindings just resets it.
 */
package com.sylanix.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.payment.R;

public class Paymentv6LayoutBindingImpl extends Paymentv6LayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, while the parent's parameters are alphabetical. The
        // constructor bridges the two. For example, back_btn is slot 19, yet it is the first
        // argument, backBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.header_img, 2);
        sViewsWithIds.put(R.id.fuli_top_barrier, 3);
        sViewsWithIds.put(R.id.fuli_layout, 4);
        sViewsWithIds.put(R.id.goods_layout, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.goods_list, 7);
        sViewsWithIds.put(R.id.payments_list_top_barrier, 8);
        sViewsWithIds.put(R.id.payments_list, 9);
        sViewsWithIds.put(R.id.payment_customer, 10);
        sViewsWithIds.put(R.id.payment_ad, 11);
        sViewsWithIds.put(R.id.buy_ll, 12);
        sViewsWithIds.put(R.id.buy_anim_layout, 13);
        sViewsWithIds.put(R.id.buy_layout, 14);
        sViewsWithIds.put(R.id.product_price, 15);
        sViewsWithIds.put(R.id.product_name, 16);
        sViewsWithIds.put(R.id.tv_bay_now, 17);
        sViewsWithIds.put(R.id.payment_countdown, 18);
        sViewsWithIds.put(R.id.back_btn, 19);
        sViewsWithIds.put(R.id.payment_ad_list, 20);
        sViewsWithIds.put(R.id.pay_agreement, 21);
    }

    public Paymentv6LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 covers the root's slot 0 plus slots 1 to 21 from the table. The highest
        // slot must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Paymentv6LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout from slot 0 goes up as paymentv6Root rather than into a
        // private field, because the parent declares it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.AdapterViewFlipper) bindings[20]
            , (com.sylanix.businesslib.view.countdownview.CountdownView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the layout tag that mapBindings read from the root, so it no longer sits on the
        // view.
        this.paymentv6Root.setTag(null);
        // Stores the binding on the root so that DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // The all-ones field initializer ran right after the parent constructor. This narrows the
        // flag to 0x1 and schedules a rebind.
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
        // The layout declares no variables, so the argument is never stored and no rebind is
        // requested.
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
            // Resetting the flag is the whole rebind, since no expressions exist.
            // hasPendingBindings turns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
