/*
 * Supplies this module's network configuration, with the base URL taken from the businesslib
 * API_HOST build constant.
 */
package com.sylanix.words500;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class Words500App extends BaseChildApplication {

    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create().configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }

}
