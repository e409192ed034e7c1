/*
 * Declares the activity-scoped Dagger component for the game screens. It takes its dependencies
 * from AppComponent and ActivityModule, and lists the activities whose fields it can fill through
 * inject.
 */
package com.sylanix.game.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.game.mvp.controller.SentencesActivity;
import com.sylanix.game.mvp.controller.SentencesResultActivity;
import com.sylanix.game.mvp.controller.WordsPkActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(WordsPkActivity activity);
    void inject(SentencesActivity activity);
    void inject(SentencesResultActivity activity);

}
