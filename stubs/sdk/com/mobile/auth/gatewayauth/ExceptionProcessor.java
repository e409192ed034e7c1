// Stand-in for the Aliyun number-auth SDK helper (com.mobile.auth.gatewayauth.ExceptionProcessor),
// which the SDK's code uses to report caught exceptions. The stand-in logs them.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class ExceptionProcessor {

    private ExceptionProcessor() {
    }

    public static void processException(Throwable throwable) {
        if (throwable != null) {
            Log.w("ExceptionProcessor", "caught exception", throwable);
        }
    }
}
