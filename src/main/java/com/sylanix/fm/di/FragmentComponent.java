/*
 * Dagger component for the fragment scope, drawing on AppComponent and FragmentModule, with one
 * injection point for FMEntranceNewFragment.
 */
package com.sylanix.fm.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;
import com.sylanix.fm.mvp.fmentrance.FMEntranceNewFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
public interface FragmentComponent {

    void inject(FMEntranceNewFragment fragment);
}
