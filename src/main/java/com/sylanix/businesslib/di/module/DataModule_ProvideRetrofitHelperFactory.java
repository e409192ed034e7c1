/*
 * Adapts DataModule.provideRetrofitHelper to the Provider interface. The application dependency is
 * resolved from its provider on each get().
 */
package com.sylanix.businesslib.di.module;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRetrofitHelperFactory implements Factory<HttpHelper> {
    private final DataModule module;

    private final Provider<BaseApplication> applicationProvider;

    public DataModule_ProvideRetrofitHelperFactory(
            DataModule module, Provider<BaseApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HttpHelper get() {
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of handing null to the injection site.
        return Preconditions.checkNotNull(
                module.provideRetrofitHelper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpHelper> create(
            DataModule module, Provider<BaseApplication> applicationProvider) {
        return new DataModule_ProvideRetrofitHelperFactory(module, applicationProvider);
    }

    /** Proxies {@link DataModule#provideRetrofitHelper(BaseApplication)}. */
    public static HttpHelper proxyProvideRetrofitHelper(DataModule instance, BaseApplication baseApplication) {
        // Calls the module directly with an application object already in hand, skipping both the
        // provider and the null check.
        return instance.provideRetrofitHelper(baseApplication);
    }
}
