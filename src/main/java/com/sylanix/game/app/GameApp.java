/*
 * Supplies this child application's network settings, with the base URL from businesslib's
 * BuildConfig.API_HOST, not this module's BuildConfig.
 */
package com.sylanix.game.app;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class GameApp extends BaseChildApplication {
    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create().configBaseURL(BuildConfig.API_HOST);
    }
}
