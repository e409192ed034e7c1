/*
 * Supplies the Activity given to its constructor to the dependency graph, one shared instance per
 * @ActivityScope component that includes this module.
 */
package com.sylanix.businesslib.di.module;

import android.app.Activity;

import com.sylanix.businesslib.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
