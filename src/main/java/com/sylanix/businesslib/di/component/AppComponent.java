/*
 * Declares the application-wide injection graph built from AppModule and DataModule, exposing the
 * shared HttpHelper and the application object. The Singleton scope keeps one instance of each
 * scoped binding per component.
 */
package com.sylanix.businesslib.di.component;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.AppModule;
import com.sylanix.businesslib.di.module.DataModule;
import com.sylanix.lib_common.data.network.HttpHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {

    HttpHelper retrofitHelper();

    BaseApplication getContext();
}
