/*
 * Dagger component for one activity's scope, drawing on the app-wide AppComponent and
 * ActivityModule, with one injection point for FMEntranceActivity.
 */
package com.sylanix.fm.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.fm.mvp.fmentrance.FMEntranceActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {ActivityModule.class})
public interface ActivityComponent {

    void inject(FMEntranceActivity activity);
}
