/*
 * Application for this module that keeps the base class startup and supplies a network
 * configuration whose base URL is businesslib's API_HOST.
 */
package com.sylanix.daily;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class DailyApp extends BaseChildApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create().configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }

}
