/*
 * Exercises email login, registration, the verification window and password reset against the
 * ApiServer from LoginTestSupport. The server is kept in a static field so tests can read its
 * request log and data. Before each test the privacy dialog is marked as shown and user data is
 * cleared, so every test starts logged out. emailLogin fills in and submits the login page.
 * account finds a stored account in email_accounts, and the test edits that object under the
 * server lock to age it or verify it. Some steps skip the pages and post straight to the
 * endpoints.
 */
package com.sylanix.model.login;

import static com.sylanix.model.login.LoginTestSupport.post;
import static com.sylanix.model.login.LoginTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garrora.server.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.model.login.mvp.email_login.NewEmailForgetPwdActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailForgetPwdResultActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailLoginActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailRegistActivity;
import com.sylanix.model.login.mvp.email_login.NewEmailVerificationInActivity;
import com.sylanix.model.login.mvp.email_login.utils.EmailUtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Email login, registration, the 72-hour verification rule, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    private static final String NOAH = "noah.reads@example.com";
    /**
     * The server is set once in startServer and shared by every test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = LoginTestSupport.server();
    }

    @Before
    public void loggedOut() throws Exception {
        // Marking the privacy dialog as already shown keeps it from covering the pages under test.
        DataManager.setHaveShowAppPrivacyDialog(true);
        DataManager.clearUserData();
        LoginTestSupport.netInit();
    }

    @After
    public void endProcess() throws Exception {
        LoginTestSupport.endProcess();
    }

    @Test
    public void emailLoginSavesTheUser() {
        NewEmailLoginActivity page = emailLogin(NOAH, "noahbooks42");
        // This polls until a user is saved, for at most 5000 ms.
        LoginTestSupport.settleUntil(() -> DataManager.getUserInfo() != null, 5000);

        UserEntity saved = DataManager.getUserInfo();
        assertNotNull(saved);
        assertEquals(10004, saved.member_id);
        assertEquals("tok-noah-4d51aa", saved.token);
        // The page ends with result code 300 and finishes.
        assertEquals(300, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        assertTrue(EmailUtilsKt.isEmail("a.b@mail.example.org"));
        assertFalse(EmailUtilsKt.isEmail("noah.reads@"));
        assertFalse(EmailUtilsKt.isEmail("noah reads@example.com"));
        // The request count is taken first, so only the requests from the three attempts below are
        // searched.
        int before = server.requests().size();

        emailLogin("noah.reads@", "noahbooks42");   // malformed email
        emailLogin(NOAH, "abcdefgh");                // password without a digit
        emailLogin(NOAH, "");                        // no password

        // Requests are logged as method plus path. None of the rejected forms may reach the login
        // endpoint.
        assertFalse(server.requests().subList(before, server.requests().size())
                .contains("POST /v2/member/passport/email-login"));
        assertNull(DataManager.getUserInfo());
    }

    @Test
    public void serverErrorCodes() {
        // For this login the page stays open and no user is saved.
        NewEmailLoginActivity wrong = emailLogin(NOAH, "noahbooks43");     // 34005
        assertNull(DataManager.getUserInfo());
        assertFalse(wrong.isFinishing());

        NewEmailLoginActivity unknown = emailLogin("nobody@example.com", "abc12345"); // 34003
        // For an email the server does not know, the page starts registration instead of logging
        // in.
        Intent next = shadowOf(unknown).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewEmailRegistActivity.class.getName(), next.getComponent().getClassName());
        assertNull(DataManager.getUserInfo());
    }

    @Test
    public void registerThenTheVerificationWindowThenResetThePassword() throws Exception {
        // Registration attaches the email to the logged-in (guest) account.
        UserEntity guest = new UserEntity();
        guest.member_id = 10003;
        guest.token = "tok-guest-90c4d2";
        guest.is_guest = 1;
        // A guest member 10003 is saved as the logged-in user. The new email account must take
        // over this id.
        DataManager.saveUserInfo(guest);
        String email = "mia.family@example.com";

        NewEmailRegistActivity regist = Robolectric.buildActivity(NewEmailRegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_email)).setText(email);
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("miareads7");
        // The privacy agreement is ticked before confirming.
        regist.findViewById(R.id.bt_agree_privacy).performClick();
        regist.findViewById(R.id.btn_sure).performClick();
        settle(2500);

        JsonObject account = account(email);
        assertNotNull(account);
        assertEquals(10003, account.get("member_id").getAsInt());
        // A new account starts unverified, and the page then opens the verification hint carrying
        // the email.
        assertFalse(account.get("verified").getAsBoolean());
        Intent hint = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewEmailVerificationInActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals(email, hint.getStringExtra("email"));

        // Unverified: it logs in within 72 hours of registering, not after.
        assertEquals(200, post("/v2/member/passport/email-login", "email=" + email + "&password=miareads7")
                .get("code").getAsInt());
        // The object returned by account is edited under the server's lock.
        synchronized (server.data().lock()) {
            // Registration is set 73 hours back, one hour past the 72-hour window, so the next
            // unverified login returns 34001.
            account.addProperty("registered_at", System.currentTimeMillis() - 73L * 3600 * 1000);
        }
        assertEquals(34001, post("/v2/member/passport/email-login", "email=" + email + "&password=miareads7")
                .get("code").getAsInt());
        // Registering the same email again returns 34004.
        assertEquals(34004, post("/v2/member/member/email-register", "email=" + email
                + "&password=x1234567&token=tok-guest-90c4d2").get("code").getAsInt());

        // Forgotten password: the form asks for a reset, then the new password works.
        assertEquals(34006, post("/v2/member/member/reset-pass", "email=" + email + "&password=newbooks9")
                .get("code").getAsInt());
        // reset-pass answered 34006 before any reset was requested. The form's request adds an
        // email_resets entry, after which the same call returns 200.
        NewEmailForgetPwdActivity forget = Robolectric.buildActivity(NewEmailForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_email)).setText(email);
        forget.findViewById(R.id.btn_login).performClick();
        settle(2000);
        // The request for this email is recorded in the server's email_resets object.
        assertTrue(server.data().object("email_resets").has(email));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewEmailForgetPwdResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(200, post("/v2/member/member/reset-pass", "email=" + email + "&password=newbooks9")
                .get("code").getAsInt());
        // The local user is cleared and the account is marked verified, so logging in with the new
        // password is not blocked by the 73-hour age set earlier.
        DataManager.clearUserData();
        synchronized (server.data().lock()) {
            account.addProperty("verified", true);
        }
        emailLogin(email, "newbooks9");
        LoginTestSupport.settleUntil(() -> DataManager.getUserInfo() != null, 5000);
        // The email login brings back member 10003, the guest account the email was attached to.
        assertEquals(10003, DataManager.getUserInfo().member_id);
    }

    @Test
    public void theVerificationHintHandsTheEmailToTheOpenLoginPage() throws Exception {
        // The page is kept as a controller so newIntent can later reach this same instance.
        org.robolectric.android.controller.ActivityController<NewEmailLoginActivity> login =
                Robolectric.buildActivity(NewEmailLoginActivity.class).setup();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewEmailVerificationInActivity.class).putExtra("email", NOAH);
        Robolectric.buildActivity(NewEmailVerificationInActivity.class, open).setup().get()
                .findViewById(R.id.btn_sure).performClick();
        settle(500);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The open login page takes it (its launch mode), as Android hands it the intent.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication()
                .getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Robolectric does not route the intent by itself, so the test delivers it with newIntent.
        login.newIntent(back);
        // The open page puts the email it was handed into its email field.
        assertEquals(NOAH, ((EditText) login.get().findViewById(R.id.et_login_email)).getText().toString());
    }

    /**
     * Builds a fresh login page, fills in both fields, taps login and settles 2000 ms before
     * returning the page.
     */
    private NewEmailLoginActivity emailLogin(String email, String password) {
        NewEmailLoginActivity page = Robolectric.buildActivity(NewEmailLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) page.findViewById(R.id.et_pwd)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        settle(2000);
        return page;
    }

    private static JsonObject account(String email) {
        synchronized (server.data().lock()) {
            // This scans the accounts in order and returns the first one whose email matches, or
            // null if none does.
            for (JsonElement e : server.data().array("email_accounts")) {
                if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
