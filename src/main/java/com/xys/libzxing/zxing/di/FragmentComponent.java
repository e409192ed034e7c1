/*
 * Dagger component declaration in FragmentScope, whose bindings come from AppComponent and
 * FragmentModule.
 */
package com.xys.libzxing.zxing.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;
import com.xys.libzxing.zxing.new_version.CaptureNewFragment;

import dagger.Component;

/**
 * Fragment-level injector of the scan module.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * DaggerFragmentComponent implements this by building a new presenter each call.
     */
    void inject(CaptureNewFragment fragment);
}
