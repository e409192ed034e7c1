/*
 * Binds a layout whose only tracked view is its root, an AdapterViewFlipper, and which has no
 * variables or observed fields. The constructor takes the root from slot 0 of the mapped array,
 * clears its tag, registers the binding on the root and marks it dirty. executeBindings then only
 * clears the dirty flag, because there are no expressions to evaluate.
 */
package com.sylanix.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PaymentLayoutViewFlipperBindingImpl extends PaymentLayoutViewFlipperBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public PaymentLayoutViewFlipperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets a count of 1 and no include or id tables, so the array it returns holds
        // only the root view, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PaymentLayoutViewFlipperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AdapterViewFlipper) bindings[0]
            );
        // Clears the layout tag that let mapBindings place the root in slot 0, so that tag does
        // not stay on the view.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit by now. This call narrows the bits
        // to 0x1 and schedules one rebind.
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
            // Any nonzero value counts as pending, including the all-ones starting value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
