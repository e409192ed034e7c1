/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.listener;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;

/** Events of one-tap login; the page events have empty defaults. */
public abstract class TalAccQuickLoginListener {
    public abstract void onLoginSuccess(TalAccResp.TokenResp tokenResp);

    public abstract void onLoginFail(TalAccErrorMsg error);

    public void onOpenLogin() {
    }

    public void onClickOtherLogin() {
    }

    public void onClickClose() {
    }

    public void onOpenLoginFail(TalAccErrorMsg error) {
    }
}
