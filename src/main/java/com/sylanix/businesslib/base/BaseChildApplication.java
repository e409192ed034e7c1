package com.sylanix.businesslib.base;

import com.sylanix.lib_common.data.network.NetConfig;

/**
 * Application of a module run on its own: the whole BaseApplication set-up, with the network
 * configuration the module supplies.
 */
public abstract class BaseChildApplication extends BaseApplication {

    @Override
    public abstract NetConfig getNetConfig();
}
