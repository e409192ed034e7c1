/*
 * Drives the phone login screens against the shared API server, checking for each way in
 * (launcher, SMS code, one-tap, guest, vendor channel) what ends up saved and which page opens
 * next. Every test starts logged out: loggedOut marks the privacy dialog as shown, clears the
 * saved user, reruns the app's network init and clears both the queued TalAccApiFactory results
 * and the captured log. endProcess then clears the channel property and ends the process. Because
 * the login page takes its SDK answers from TalAccApiFactory, the SMS test queues each answer
 * before the click that needs it. It gets the real code and token by posting to the account
 * service through LoginTestSupport. Assertions check both sides: the user DataManager saved and
 * the server's records and request log.
 */
package com.sylanix.model.login;

import static com.sylanix.model.login.LoginTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.server.ApiServer;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.leon.channel.helper.ChannelReaderUtil;
import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.mvp.main.LaunchActivity;
import com.sylanix.model.login.mvp.NewLoginActivity;
import com.sylanix.model.login.mvp.ThirdBindActivity;
import com.sylanix.model.login.quicklogin.NewQuickLoginActivity;
import com.sylanix.vendor.HuaweiSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The phone login screen, reached from the launcher, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    /**
     * Set once per class from LoginTestSupport.server, which builds the server on the first call
     * and returns that same instance on every later call.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = LoginTestSupport.server();
    }

    @Before
    public void loggedOut() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Consent is marked before netInit, because netInit repeats what the app does after
        // consent.
        DataManager.setHaveShowAppPrivacyDialog(true);
        DataManager.clearUserData();
        LoginTestSupport.netInit();
        // Drops answers a previous test queued but never used, so a click here cannot pick up
        // another test's SMS or token result.
        TalAccApiFactory.clearResults();
        ShadowLog.clear();
    }

    @After
    public void endProcess() throws Exception {
        // Done in @After so the huawei channel set by the vendor test is removed even when one of
        // its assertions fails.
        System.clearProperty(ChannelReaderUtil.CHANNEL_PROPERTY);
        TalAccApiFactory.clearResults();
        LoginTestSupport.endProcess();
    }

    @Test
    public void launcherSendsLoggedOutUserToLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(app, LaunchActivity.class)).setup().get();
        // ARouter finds /login/loginactivity_new_version in the login group and starts it.
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each intent out only once, so the lambda keeps it in
        // next[0]. Polls for up to 8000 ms because ARouter starts the page asynchronously. On a
        // timeout settleUntil returns false and the assertNotNull below fails.
        LoginTestSupport.settleUntil(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null, 8000);
        assertNotNull(next[0]);
        assertEquals(NewLoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The email login's way in: outside China (the config's is_china_ip false) the login page offers the email sign-in. */
    @Test
    public void outsideChinaTheLoginPageOffersEmail() {
        Intent[] next = new Intent[1];
        // Set before LaunchActivity is built and cleared in finally before any assertion, so a
        // failure cannot leave it set for the next test.
        System.setProperty("china_ip", "false"); // the start's -Dchina_ip=false: the device is outside China
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                    new Intent(app, LaunchActivity.class)).setup().get();
            LoginTestSupport.settleUntil(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null, 8000);
        } finally {
            System.clearProperty("china_ip");
        }
        // The login page is built from the exact intent the launcher started, so it sees the
        // launcher's extras.
        NewLoginActivity page = Robolectric.buildActivity(NewLoginActivity.class, next[0]).setup().get();
        settle(300);
        assertTrue(page.findViewById(R.id.img_email_login).isShown());
        page.findViewById(R.id.img_email_login).performClick();
        settle(300);
        assertEquals("com.sylanix.model.login.mvp.email_login.NewEmailLoginActivity",
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void phoneAndSmsCodeSignInSavesTheUser() throws Exception {
        // Each test uses its own number, because the server keeps SMS codes per phone in
        // sms_codes.
        String phone = "13900001234";
        NewLoginActivity page = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        settle(300);
        page.findViewById(R.id.bt_agree_privacy).performClick();
        ((EditText) page.findViewById(R.id.et_login_phonenumber)).setText(phone);

        // Send code: the SDK's send answer comes from the account service, which keeps the code.
        TalAccResp.StringResp sent = new TalAccResp.StringResp();
        sent.result = "ok";
        // The SDK returns this queued StringResp as its answer to the send-code call.
        TalAccApiFactory.setResult(TalAccResp.StringResp.class, sent);
        page.findViewById(R.id.btn_login_sendverifycode).performClick();
        settle(500);
        // A disabled send button shows the countdown began, so the send answer was accepted.
        assertFalse(page.findViewById(R.id.btn_login_sendverifycode).isEnabled()); // the 60 s timer runs
        // Reads the code the account service stored for this phone, after posting the send itself.
        String sms = LoginTestSupport.sendSms(phone);

        // With the right code loginByCode returns the service's TokenResp, which the SDK then
        // hands back. The app trades its code at /v5/user/tal_login.
        TalAccApiFactory.setResult(TalAccResp.TokenResp.class, LoginTestSupport.loginByCode(phone, sms));
        ((EditText) page.findViewById(R.id.et_login_inputcode)).setText(sms);
        page.findViewById(R.id.btn_login_loginbtn).performClick();
        // Gives the whole chain time to run: token, tal_login, saving the user, binding the push
        // id and opening the next page.
        settle(3000);

        assertTrue(server.requests().contains("POST /v5/user/tal_login"));
        UserEntity saved = DataManager.getUserInfo();
        assertNotNull(saved);
        assertEquals(phone, saved.phone);
        // Maps the saved token back to the server's record, then compares member_id to check the
        // app saved the server's id.
        JsonObject made = server.data().userByToken(saved.token);
        assertNotNull(made);
        assertEquals(made.get("member_id").getAsInt(), saved.member_id);
        // Signed in, the app binds the push SDK's client id to the user.
        assertEquals(PushManager.getInstance().getClientid(app), made.get("push_id").getAsString());
        // A new user has no plan yet: the app goes to plan setup (/learningplan/config_b_new_version).
        Intent setup = shadowOf(app).getNextStartedActivity();
        // Read from the application's started intents, not the page's.
        assertNotNull(setup);
        assertEquals("com.sylanix.learningplan.level.LevelConfigActivity", setup.getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        String phone = "13900005678";
        NewLoginActivity page = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        settle(300);
        page.findViewById(R.id.bt_agree_privacy).performClick();
        ((EditText) page.findViewById(R.id.et_login_phonenumber)).setText(phone);

        // Empty code: the page itself refuses it (six digits needed) and sends nothing.
        page.findViewById(R.id.btn_login_loginbtn).performClick();
        // Waits so that any request the click caused would already be logged before checking that
        // none went out.
        settle(500);
        assertFalse(server.requests().contains("POST /v5/user/tal_login"));

        // Wrong code: the account service refuses it, so the SDK has no login answer to give.
        String sms = LoginTestSupport.sendSms(phone);
        // Chooses whichever of 123456 and 654321 is not the real code, so the code entered is
        // always wrong.
        String wrong = sms.equals("123456") ? "654321" : "123456";
        assertNull(LoginTestSupport.loginByCode(phone, wrong));
        // No TokenResp is queued after these refusals (setup cleared the queue), so the SDK has no
        // login answer for the click below.
        assertNull(LoginTestSupport.loginByCode(phone, ""));
        ((EditText) page.findViewById(R.id.et_login_inputcode)).setText(wrong);
        page.findViewById(R.id.btn_login_loginbtn).performClick();
        settle(1500);
        assertNull(DataManager.getUserInfo());
        assertFalse(page.isFinishing());

        // A login code is good once only.
        TalAccResp.TokenResp ok = LoginTestSupport.loginByCode(phone, LoginTestSupport.sendSms(phone));
        // Both posts use the same code. The first gets 200, and the second must get 2004.
        JsonObject first = LoginTestSupport.post("/v5/user/tal_login", "code=" + ok.code);
        JsonObject again = LoginTestSupport.post("/v5/user/tal_login", "code=" + ok.code);
        assertEquals(200, first.get("code").getAsInt());
        assertEquals(2004, again.get("code").getAsInt());
    }

    @Test
    public void oneTapLoginOfAKnownPhoneGoesOn() throws Exception {
        // The SDK finds the SIM's number, so the login screen opens the one-tap screen.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        DataManager.saveIsChinaIp(true);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        settle(500);
        // The SIM number 13800000001 arrives masked as 138****0001: the first three and last four
        // digits stay, the middle four become asterisks.
        Intent quick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(NewQuickLoginActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals("138****0001", quick.getStringExtra("phoneNumberMask"));

        NewQuickLoginActivity page = Robolectric.buildActivity(NewQuickLoginActivity.class, quick).setup().get();
        settle(300);
        page.findViewById(R.id.bt_agree_privacy).performClick();
        page.findViewById(R.id.text_quick_login).performClick();
        // The result is not checked here. If the wait times out, getUserInfo returns null and the
        // next line fails.
        LoginTestSupport.settleUntil(() -> DataManager.getUserInfo() != null, 5000);

        // 10001 is the member the server's data keeps for 13800000001.
        assertEquals(10001, DataManager.getUserInfo().member_id);   // Lily's phone
        assertEquals(200, shadowOf(page).getResultCode());
    }

    @Test
    public void guestLoginSavesAGuest() {
        NewLoginActivity page = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        settle(300);
        // The guest path is taken without ticking the privacy agreement.
        page.findViewById(R.id.ivJump).performClick();
        settle(3000);

        assertTrue(server.requests().contains("POST /v5/user/tal_guest_login"));
        UserEntity saved = DataManager.getUserInfo();
        assertNotNull(saved);
        assertTrue(saved.isGuestLogin());
        assertNotNull(server.data().userByToken(saved.token));
        // The default channel has no vendor login: no vendor button.
        assertNull(page.findViewById(R.id.tv_union_login));
    }

    /**
     * A Huawei build (its packaged channel) shows the vendor's button; it signs in through the
     * Huawei account, and an account with no phone yet goes on to bind one (/login/bind).
     */
    @Test
    public void vendorChannelSignsInThroughItsButtonToBind() {
        // Set before the page is built so the page comes up as on the huawei channel. endProcess
        // clears it.
        System.setProperty(ChannelReaderUtil.CHANNEL_PROPERTY, "huawei");
        NewLoginActivity page = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        settle(300);
        assertEquals("华为账号登录", ((TextView) page.findViewById(R.id.tv_union_login)).getText().toString());
        page.findViewById(R.id.bt_agree_privacy).performClick();
        page.findViewById(R.id.union_login_layout).performClick();

        // The sign-in page answers, and Android hands its result back to the login page.
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        Activity huawei = Robolectric.buildActivity(HuaweiSignInActivity.class, signIn.intent).setup().get();
        // The sign-in page sets its result during setup. Feeding that result back with the same
        // intent stands in for the onActivityResult delivery Android would make.
        shadowOf(page).receiveResult(signIn.intent, shadowOf(huawei).getResultCode(), shadowOf(huawei).getResultIntent());
        settle(2000);

        assertTrue(server.requests().contains("POST /v5/user/tal_third_login"));
        Intent bind = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ThirdBindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind page must receive the signed-in account as its thirdLoginEntity extra, with the
        // sign-in page's OPEN_ID.
        LoginEntity account = bind.getParcelableExtra("thirdLoginEntity");
        assertEquals(HuaweiSignInActivity.OPEN_ID, account.openId);
        assertNull(DataManager.getUserInfo());
    }
}
