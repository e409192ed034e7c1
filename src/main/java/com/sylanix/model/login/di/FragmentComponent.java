/*
 * Fragment-scoped Dagger component on AppComponent and FragmentModule that declares no injection
 * methods or exposed bindings.
 */
package com.sylanix.model.login.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
}
