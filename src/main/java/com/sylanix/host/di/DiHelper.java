/*
 * Builds a new ActivityComponent on each call, joining the application-wide AppComponent with the
 * ActivityModule the caller passes in.
 */
package com.sylanix.host.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {
    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {
        return DaggerActivityComponent.builder()
                .appComponent(((BaseApplication)AppContext.get()).getAppComponent())
                .activityModule(activityModule)
                .build();
    }
}
