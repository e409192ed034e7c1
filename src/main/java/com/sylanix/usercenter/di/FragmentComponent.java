/*
 * Declares a fragment-scoped component that depends on AppComponent and FragmentModule, with no
 * inject or provision methods.
 */
package com.sylanix.usercenter.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

}
