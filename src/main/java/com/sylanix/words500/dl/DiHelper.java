/*
 * Static entry points that build a new activity or fragment component on each call. Each component
 * is fed with the application component taken from the global application context.
 */
package com.sylanix.words500.dl;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {

    public static ActivityComponent getActivityComponent(ActivityModule activityModule) {

        // The cast needs the running application to be a BaseApplication, or it throws
        // ClassCastException.
        AppComponent appComponent=((BaseApplication)AppContext.get()).getAppComponent();
        return DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(activityModule)
                .build();
    }

    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {

        AppComponent appComponent=((BaseApplication)AppContext.get()).getAppComponent();
        return DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build();
    }
}
