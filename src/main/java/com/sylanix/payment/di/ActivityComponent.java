/*
 * Declares the activity-scoped injection graph for the payment screens. Each inject method fills
 * the members of one activity type, and its implementation takes an AppComponent to supply what
 * those activities need.
 */
package com.sylanix.payment.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.payment.mvp.order.PaymentChooseAddressActivity;
import com.sylanix.payment.mvp.order.PaymentDetailActivity;
import com.sylanix.payment.mvp.order.PaymentEditAddressActivity;
import com.sylanix.payment.mvp.order.PaymentLandActivity;
import com.sylanix.payment.mvp.order.PaymentLenovoActivity;
import com.sylanix.payment.mvp.order.PaymentMainActivityV5;
import com.sylanix.payment.mvp.order.PaymentQrActivity;

import dagger.Component;

/**
 * The AppComponent dependency supplies retrofitHelper(), which the implementation reads for every
 * model it creates, so a component cannot be built without one.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(PaymentChooseAddressActivity activity);

    void inject(PaymentEditAddressActivity activity);

    void inject(PaymentDetailActivity activity);

    void inject(PaymentQrActivity activity);

    void inject(PaymentLenovoActivity activity);

    void inject(PaymentLandActivity activity);

    void inject(PaymentMainActivityV5 activity);
}
