/*
 * Implements AppComponent by wiring the two modules' factories into providers at build time.
 * Callers must use builder(), set both modules, then call build(); build throws
 * IllegalStateException if either module is missing. Each provider is wrapped in DoubleCheck, so
 * the first get() creates the value and later calls return that same instance. The HttpHelper
 * provider draws on the application provider.
 */
package com.sylanix.businesslib.di.component;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.AppModule;
import com.sylanix.businesslib.di.module.AppModule_ProvideApplicationContextFactory;
import com.sylanix.businesslib.di.module.DataModule;
import com.sylanix.businesslib.di.module.DataModule_ProvideRetrofitHelperFactory;
import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    private Provider<BaseApplication> provideApplicationContextProvider;

    private Provider<HttpHelper> provideRetrofitHelperProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // The application provider must exist first because the HttpHelper factory takes it as its
        // dependency.
        provideApplicationContextProvider = DoubleCheck
                .provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        provideRetrofitHelperProvider =
                DoubleCheck.provider(DataModule_ProvideRetrofitHelperFactory.create(builder.dataModule,
                        provideApplicationContextProvider));
    }

    @Override
    public BaseApplication getContext() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public HttpHelper retrofitHelper() {
        return provideRetrofitHelperProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private DataModule dataModule;

        private Builder() {
        }

        public AppComponent build() {
            // These checks make a missing module fail at build time rather than on first use.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Passing null is rejected immediately by checkNotNull.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
