/*
 * Builds this package's activity and fragment components on top of the application's AppComponent.
 */
package com.sylanix.usercenter.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {
    /**
     * Casts AppContext.get() to BaseApplication, so a context of any other type fails here. The
     * passed module is only null-checked.
     */
    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {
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
