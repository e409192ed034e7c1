package com.sylanix.mystory.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivity;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivityV5;

import dagger.Component;

/**
 * Activity-level injector of the story module: each inject fills the activity's presenter.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(MyStoryInfoActivity activity);

    void inject(MyStoryInfoActivityV5 activity);
}
