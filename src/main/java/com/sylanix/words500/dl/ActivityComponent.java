/*
 * Dagger component, scoped per activity and built on the application-wide component, that gives
 * each of the three word activities its presenter through the matching inject method.
 */
package com.sylanix.words500.dl;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.words500.mvp.view.info.WordsInfoActivity;
import com.sylanix.words500.mvp.view.lib.WordsSearchActivity;
import com.sylanix.words500.mvp.view.map.Words500Activity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(Words500Activity activity);
    void inject(WordsInfoActivity activity);
    void inject(WordsSearchActivity activity);
}
