/*
 * Supplies the HttpHelper for the graph, built from the NetConfig given to the constructor.
 */
package com.sylanix.businesslib.di.module;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.NetConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataModule {
    NetConfig netConfig;
    private HttpHelper httpHelper;
    public DataModule(NetConfig netConfig) {
        this.netConfig = netConfig;
    }

    /**
     * The helper is built on the first call and cached in httpHelper, so later calls on the same
     * module return that one object.
     */
    @Provides
    @Singleton
    HttpHelper provideRetrofitHelper(BaseApplication BaseApplication){
        if (null == httpHelper) {
            httpHelper = new HttpHelper.Builder(netConfig).build();
        }
        return httpHelper;
    }
}
