/*
 * Makes the BaseApplication given at construction injectable as a @Singleton, so every consumer in
 * that component receives this same object.
 */
package com.sylanix.businesslib.di.module;

import com.sylanix.businesslib.base.BaseApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    BaseApplication provideApplicationContext() {
        return application;
    }
}
