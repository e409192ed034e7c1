/*
 * Builds a fresh Dagger component for a caller from the application-wide AppComponent, one method
 * for activities and one for fragments.
 */
package com.sylanix.library.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

public class DiHelper {

    /**
     * The object returned by AppContext.get() is cast to BaseApplication, so the call throws
     * ClassCastException if it is anything else; a new component is built on every call.
     */
    public static ActivityComponent getActivityComponent(ActivityModule module) {
        return DaggerActivityComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .activityModule(module).build();
    }

    /**
     * Follows the same steps as getActivityComponent, passing the given FragmentModule to the
     * fragment component's builder.
     */
    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {
        return DaggerFragmentComponent.builder()
                    .appComponent(((BaseApplication)AppContext.get()).getAppComponent())
                    .fragmentModule(fragmentModule)
                    .build();
    }
}
