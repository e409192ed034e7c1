/*
 * Declares a fragment-scoped Dagger component over AppComponent and FragmentModule; it declares no
 * inject methods.
 */
package com.sylanix.game.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {
}
