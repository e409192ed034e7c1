/*
 * Child application whose network config sets its base URL to API_HOST from the business library's
 * BuildConfig, not this module's.
 */
package com.sylanix.socialize.app;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class WeChatApp extends BaseChildApplication {

    @Override
    public NetConfig getNetConfig() {

        return NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST);
    }
}
