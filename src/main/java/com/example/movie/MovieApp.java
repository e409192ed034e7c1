/*
 * Child application whose network setup points the base URL at the API host taken from
 * businesslib's build config.
 */
package com.example.movie;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.lib_common.data.network.NetConfig;

public class MovieApp extends BaseChildApplication {
    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create().configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }
}
