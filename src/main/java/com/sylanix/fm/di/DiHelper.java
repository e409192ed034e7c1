/*
 * Builds a new activity or fragment component on every call, wiring in the AppComponent held by
 * the running application object together with the given module.
 */
package com.sylanix.fm.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {

    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {
        // The cast requires the application context from AppContext to be a BaseApplication;
        // otherwise a ClassCastException is thrown.
        return DaggerActivityComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .activityModule(activityModule)
                .build();
    }

    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {
        return DaggerFragmentComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .fragmentModule(fragmentModule)
                .build();
    }
}
