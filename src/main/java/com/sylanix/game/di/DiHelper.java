/*
 * Builds a new component on each call, taking the application-wide AppComponent from AppContext.
 * The application object must be a BaseApplication or the cast throws ClassCastException. Callers
 * get a separate component per call.
 */
package com.sylanix.game.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {
    public static ActivityComponent getActivityComponent(ActivityModule module){
        return  DaggerActivityComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .activityModule(module)
                .build();

    }

    public static FragmentComponent getFragmentComponent(FragmentModule module){
        return  DaggerFragmentComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .fragmentModule(module)
                .build();

    }

}
