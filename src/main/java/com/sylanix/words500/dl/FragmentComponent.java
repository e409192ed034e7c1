/*
 * Fragment-scoped component that depends on the application component; it declares no inject
 * methods, so it fills no fields.
 */
package com.sylanix.words500.dl;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {

}
