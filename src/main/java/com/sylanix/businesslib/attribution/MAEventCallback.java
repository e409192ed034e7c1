/*
 * Routable provider hook for launch and register events, plus callback-based OAID retrieval.
 */
package com.sylanix.businesslib.attribution;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MAEventCallback extends IProvider {

    void onLaunch();

    void onRegister();

    void getOAID(GetOAIDCallback callback);
}
