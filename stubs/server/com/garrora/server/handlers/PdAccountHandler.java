package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The pad account service (PdLoginHttp, the uc-api hosts; the app is pointed here by the system
 * property PD_ACCOUNT_HOST), for the pad login of LaunchActivity.
 * <ul>
 * <li>GET /token/checkLogin — PdLoginService.checkLogin (PdLoginHelper.checkLoginToken):
 *      issClientId and issTalToken are the pad launcher's login; when they match an account of
 *      pad_accounts, a new tal token for the app (clientId) is issued, kept in the account's
 *      app_tokens and answered as {tal_token}; otherwise 900.</li>
 * </ul>
 * Section used in the data file: pad_accounts (launcher tal token → client_id, tal_id).
 */
public final class PdAccountHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/token/checkLogin", this::checkLogin);
    }

    private Envelope checkLogin(ApiRequest req) {
        String padToken = req.param("issTalToken");
        String appClient = req.param("clientId", "");
        synchronized (data.lock()) {
            JsonObject accounts = data.object("pad_accounts");
            JsonObject account = padToken == null || !accounts.has(padToken)
                    ? null : accounts.getAsJsonObject(padToken);
            if (account == null || !account.get("client_id").getAsString().equals(req.param("issClientId"))) {
                return Envelope.loginAgain();
            }
            String token = "pd-" + UUID.randomUUID().toString().replace("-", "");
            if (!account.has("app_tokens")) {
                account.add("app_tokens", new JsonObject());
            }
            account.getAsJsonObject("app_tokens").addProperty(token, appClient);
            JsonObject answer = new JsonObject();
            answer.addProperty("tal_token", token);
            return Envelope.ok(answer);
        }
    }
}
