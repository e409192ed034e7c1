/*
 * Application subclass whose network config comes from NetConfigWrapper, with the base URL set to
 * businesslib's API_HOST.
 */
package com.sylanix.fm;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class FMApp extends BaseChildApplication {
    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create()
                .configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }
}
