/*
 * Static entry points that build the login module's Dagger components from the application's
 * AppComponent plus a caller-supplied module.
 */
package com.sylanix.model.login.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {
    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {
        // AppContext.get() must be a BaseApplication, or this cast throws ClassCastException; a
        // new component is built on each call.
        return DaggerActivityComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .activityModule(activityModule)
                .build();
    }

    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {
        return DaggerFragmentComponent.builder().appComponent(((BaseApplication) AppContext.get()).getAppComponent()).fragmentModule(fragmentModule).build();
    }
}
