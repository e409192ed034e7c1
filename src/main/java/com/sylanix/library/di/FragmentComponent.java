/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent and lists
 * FragmentModule; it declares no inject methods.
 */
package com.sylanix.library.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

}
