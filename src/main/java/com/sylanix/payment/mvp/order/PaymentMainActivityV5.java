/*
 * Main payment screen that takes all its behaviour from BasePaymentMainActivity. It injects its
 * presenter and opts out of AndroidAutoSize scaling through CancelAdapt.
 */
package com.sylanix.payment.mvp.order;

import com.sylanix.payment.di.DiHelper;

import me.jessyan.autosize.internal.CancelAdapt;

public class PaymentMainActivityV5 extends BasePaymentMainActivity implements CancelAdapt {
    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }
}
