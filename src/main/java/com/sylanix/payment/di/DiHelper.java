/*
 * Static entry points that build a new activity or fragment component from the application's
 * AppComponent. Each call casts AppContext.get() to BaseApplication, so any other context type
 * throws ClassCastException. Every call creates a separate component, so callers share nothing
 * through it.
 */
package com.sylanix.payment.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {

    // 获取pay资源依赖的component
    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {
        return DaggerActivityComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .activityModule(activityModule)
                .build();
    }

    /**
     * Same flow as the activity variant; the fragment module must be non-null or the builder
     * throws NullPointerException.
     */
    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {
        return DaggerFragmentComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .fragmentModule(fragmentModule)
                .build();
    }

}
