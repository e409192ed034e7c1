/*
 * Child application that supplies its network config, with the base URL set to the business
 * library's API host.
 */
package com.sylanix.library;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class LibraryApp extends BaseChildApplication {
    @Override
    public NetConfig getNetConfig() {
        // The host value comes from another module's BuildConfig, so it changes with that module's
        // build settings.
        return NetConfigWrapper.create().configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }
}
