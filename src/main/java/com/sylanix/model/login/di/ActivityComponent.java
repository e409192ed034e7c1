/*
 * Activity-scoped Dagger component that depends on AppComponent and fills the presenter fields of
 * NewLoginActivity and ThirdBindActivity through its two inject methods.
 */
package com.sylanix.model.login.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.model.login.mvp.NewLoginActivity;
import com.sylanix.model.login.mvp.ThirdBindActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(NewLoginActivity activity);

    void inject(ThirdBindActivity thirdBindActivity);
}
