/*
 * Declares an activity-scoped Dagger component. It depends on AppComponent, uses ActivityModule,
 * and injects the two quiz activities.
 */
package com.sylanix.quiz.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.quiz.mvp.activity.QuizActivity;
import com.sylanix.quiz.mvp.result.view.QuizResultActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(QuizActivity activity);
    void inject(QuizResultActivity activity);
}
