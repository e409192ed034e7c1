/*
 * Dagger component for activity-scoped objects: it takes bindings from AppComponent and
 * ActivityModule and injects them into LaunchActivity's fields.
 */
package com.sylanix.host.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.host.mvp.main.LaunchActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent {
    void inject(LaunchActivity activity);
}
