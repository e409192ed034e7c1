/*
 * Module application: its network config takes the base URL from the business library's API_HOST,
 * and after the base onCreate runs it records the privacy dialog as already shown.
 */
package com.garrora.flashcard;

import com.sylanix.businesslib.base.BaseChildApplication;
import com.sylanix.businesslib.base.NetConfigWrapper;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.NetConfig;

public class FlashCardApp extends BaseChildApplication {

    @Override
    public NetConfig getNetConfig() {
        return NetConfigWrapper.create()
                .configBaseURL(com.sylanix.businesslib.BuildConfig.API_HOST);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.setHaveShowAppPrivacyDialog(true);
    }

}
