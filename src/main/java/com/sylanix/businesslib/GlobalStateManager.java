/*
 * Provides a lazily created single instance that holds no fields of its own. The static flag
 * ifLoginFormPayment is read and written directly on the class.
 */
package com.sylanix.businesslib;

public class GlobalStateManager {
    private static GlobalStateManager mGlobalStateManager;
    public static boolean ifLoginFormPayment;

    private GlobalStateManager() {
    }

    public static GlobalStateManager getInstance() {
        if (mGlobalStateManager != null) {
            return mGlobalStateManager;
        }
        mGlobalStateManager = new GlobalStateManager();
        return mGlobalStateManager;
    }
}
