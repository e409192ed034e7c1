/*
 * Wraps an AppModule as a Dagger Factory for BaseApplication. get() calls the module's provider
 * each time and fails with the quoted message if it returns null. create() builds the factory.
 * proxyProvideApplicationContext calls the same provider on a given module instance without that
 * null check.
 */
package com.sylanix.businesslib.di.module;

import com.sylanix.businesslib.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<BaseApplication> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BaseApplication get() {
        return Preconditions.checkNotNull(
                module.provideApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BaseApplication> create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    /** Proxies {@link AppModule#provideApplicationContext()}. */
    public static BaseApplication proxyProvideApplicationContext(AppModule instance) {
        return instance.provideApplicationContext();
    }
}
