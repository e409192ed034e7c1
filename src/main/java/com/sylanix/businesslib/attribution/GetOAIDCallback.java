/*
 * Asynchronous result of an OAID lookup: the identifier string or the failure.
 */
package com.sylanix.businesslib.attribution;

public interface GetOAIDCallback {

    void onGet(String oaid);

    void onError(Throwable throwable);
}
