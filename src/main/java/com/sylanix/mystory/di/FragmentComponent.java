package com.sylanix.mystory.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.businesslib.di.scope.FragmentScope;
import com.sylanix.mystory.mvp.mystorylist.MyStoryListFragment;

import dagger.Component;

/**
 * Fragment-level injector of the story module.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(MyStoryListFragment fragment);
}
