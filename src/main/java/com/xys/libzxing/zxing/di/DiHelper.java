package com.xys.libzxing.zxing.di;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.utils.AppContext;

/**
 * Builds the scan module's component (a new one per call) on the application's AppComponent.
 */
public class DiHelper {
    public static FragmentComponent getFragmentComponent(FragmentModule fragmentModule) {
        return DaggerFragmentComponent.builder()
                .appComponent(((BaseApplication) AppContext.get()).getAppComponent())
                .fragmentModule(fragmentModule)
                .build();
    }
}
