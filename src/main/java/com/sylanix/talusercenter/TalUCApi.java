/*
 * Static entry points that return the shared session and SDK singletons, typed as their interfaces
 * so callers can depend on the api package alone.
 */
package com.sylanix.talusercenter;

import com.sylanix.talusercenter.api.ITalSDK;
import com.sylanix.talusercenter.api.ITalUserSession;
import com.sylanix.talusercenter.impl.TalSDK;
import com.sylanix.talusercenter.impl.TalUserSession;

public class TalUCApi {

    public static ITalUserSession getTalUserSession() {
        return TalUserSession.get();
    }

    public static ITalSDK getTalSdk() {
        return TalSDK.get();
    }

}
