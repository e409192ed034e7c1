/*
 * Wires the payment_order_dialog_lay view tree into the ten typed fields of its parent binding. A
 * static table maps each view id to a slot in an eleven-entry array. mapBindings fills that array
 * from the inflated root, slot 0 holding the root RelativeLayout, and the constructor hands slots
 * 1 to 10 to the parent by position. With no variables or observed fields, the dirty flag is the
 * only state, and executeBindings just clears it.
 */
package com.sylanix.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.payment.R;

public class PaymentOrderDialogLayBindingImpl extends PaymentOrderDialogLayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must agree with the casts in the private constructor. For example,
        // R.id.goods_view goes to slot 5, which is cast to GoodsView and becomes goodsView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_lay, 1);
        sViewsWithIds.put(R.id.popup_product_name_tv, 2);
        sViewsWithIds.put(R.id.popup_product_price_tv_small, 3);
        sViewsWithIds.put(R.id.goods_view_divider, 4);
        sViewsWithIds.put(R.id.goods_view, 5);
        sViewsWithIds.put(R.id.payment_type_rv, 6);
        sViewsWithIds.put(R.id.popup_product_price_tv_big, 7);
        sViewsWithIds.put(R.id.order_pay_now, 8);
        sViewsWithIds.put(R.id.pay_agreement_cb, 9);
        sViewsWithIds.put(R.id.pay_agreement_tv, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PaymentOrderDialogLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is one root slot plus the ten ids in the table. A smaller count would leave
        // no room for the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentOrderDialogLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sylanix.lib.widget.roundview.RoundLinearLayout) bindings[1]
            , (com.sylanix.payment.mvp.order.view.GoodsView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The root RelativeLayout is kept only in this private field, since the parent declares no
        // field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit. This narrows the bits to 0x1 and
        // schedules a rebind.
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
            // There are no binding expressions, so clearing the flags is the whole rebind.
            // hasPendingBindings reports false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
