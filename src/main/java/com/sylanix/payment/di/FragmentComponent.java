/*
 * Declares the fragment-scoped injection graph for the portrait and landscape payment fragments,
 * which depends on the application's AppComponent.
 */
package com.sylanix.payment.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;
import com.sylanix.payment.mvp.order.PortraitPaymentMainFragmentV3;
import com.sylanix.payment.mvp.order.v5.LandscapePaymentFragmentV5;

import dagger.Component;

/**
 * Built only through DaggerFragmentComponent's builder, which requires the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(PortraitPaymentMainFragmentV3 portraitPaymentMainFragmentV3);

    void inject(LandscapePaymentFragmentV5 landscapePaymentFragmentV5);
}
