package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonObject;

/**
 * Services (forced logout): the session restore that UserOffLineTipsActivity offers when the
 * account was signed in on another device.
 * <ul>
 * <li>POST /v2/member/passport/recover-login — BusinessLibApi.recoverLogin
 *      (UserOffLineTipsViewModel.recoverLogin). The token sent is this device's: if its session
 *      was ended by a sign-in elsewhere, this device takes the session back (the other device's
 *      session ends in turn) and the answer is an empty TempResp; a token that is still the
 *      user's answers the same; any other token gets 900 (login again).</li>
 * </ul>
 * Section used in the data file: ended_sessions (token → member_id of sessions ended by a
 * sign-in elsewhere; see {@link #signInElsewhere}).
 */
public final class ServicesHandler implements ModuleHandler {

    static final String ENDED = "ended_sessions";

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/v2/member/passport/recover-login", this::recoverLogin);
    }

    private Envelope recoverLogin(ApiRequest req) {
        String token = req.token();
        synchronized (data.lock()) {
            if (data.userByToken(token) != null) {
                return Envelope.ok(new JsonObject());
            }
            JsonObject ended = data.object(ENDED);
            if (token == null || !ended.has(token)) {
                return Envelope.loginAgain();
            }
            JsonObject user = data.userById(ended.get(token).getAsLong());
            if (user == null) {
                return Envelope.loginAgain();
            }
            ended.remove(token);
            if (user.has("token") && !user.get("token").isJsonNull()) {
                ended.addProperty(user.get("token").getAsString(), user.get("member_id").getAsLong());
            }
            user.addProperty("token", token);
            return Envelope.ok(new JsonObject());
        }
    }

    /**
     * The user signs in on another device: that device gets newToken, and the session of the
     * current token ends (it answers 900 from then on, and can be taken back by recover-login).
     */
    public static void signInElsewhere(DataStore data, long memberId, String newToken) {
        synchronized (data.lock()) {
            JsonObject user = data.userById(memberId);
            if (user == null) {
                throw new IllegalArgumentException("no user " + memberId);
            }
            if (user.has("token") && !user.get("token").isJsonNull()) {
                data.object(ENDED).addProperty(user.get("token").getAsString(), memberId);
            }
            user.addProperty("token", newToken);
        }
    }
}
