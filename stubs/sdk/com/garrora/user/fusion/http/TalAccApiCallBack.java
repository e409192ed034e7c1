/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;

/** Answer of an account-service call, delivered on the main thread. */
public interface TalAccApiCallBack<T> {
    void onSuccess(T data);

    void onError(TalAccErrorMsg msg);
}
