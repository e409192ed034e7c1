/*
 * Drives the page that binds a phone to a third-party account against the shared API server, with
 * each test logged out on a fresh network init. open builds the page from a LoginEntity with
 * openId third-open-9, the same way a vendor login hands it over. The new-phone test reads the SMS
 * code the server stored for the number. It tries a wrong code, checks nothing was saved, then
 * binds with the right one. The second test uses a number the server already has an account for,
 * and expects a dialog instead of a code.
 */
package com.sylanix.model.login;

import static com.sylanix.model.login.LoginTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garrora.server.ApiServer;
import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.model.login.mvp.ThirdBindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Binding a phone to a third-party account (ThirdBindActivity, /login/bind). */
@RunWith(RobolectricTestRunner.class)
public class ThirdBindActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = LoginTestSupport.server();
    }

    @Before
    public void loggedOut() throws Exception {
        // Clears earlier dialogs so getLatestDialog in the known-phone test can only find this
        // test's dialog.
        ShadowDialog.reset();
        DataManager.setHaveShowAppPrivacyDialog(true);
        DataManager.clearUserData();
        LoginTestSupport.netInit();
    }

    @After
    public void endProcess() throws Exception {
        LoginTestSupport.endProcess();
    }

    @Test
    public void bindsANewPhoneWithTheSmsCode() {
        String phone = "13900007777";
        ThirdBindActivity page = open();
        ((EditText) page.findViewById(R.id.et_login_phonenumber)).setText(phone);
        page.findViewById(R.id.btn_login_sendverifycode).performClick();
        settle(1500);
        String sms;
        // The code is read under the server's data lock, the same way LoginTestSupport.sendSms
        // reads it.
        synchronized (server.data().lock()) {
            sms = server.data().object("sms_codes").get(phone).getAsString();
        }

        // A wrong code is refused and nothing is saved.
        ((EditText) page.findViewById(R.id.et_login_inputcode)).setText(sms.equals("111111") ? "222222" : "111111");
        page.findViewById(R.id.btn_bind).performClick();
        settle(1500);
        assertNull(DataManager.getUserInfo());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.et_login_inputcode)).setText(sms);
        page.findViewById(R.id.btn_bind).performClick();
        settle(1500);
        UserEntity saved = DataManager.getUserInfo();
        assertNotNull(saved);
        assertEquals(phone, saved.phone);
        // The server's record for the saved token carries the openId that open passed in.
        assertEquals("third-open-9", server.data().userByToken(saved.token).get("third_id").getAsString());
        // -100 is the result code the page sets once binding succeeds.
        assertEquals(-100, shadowOf(page).getResultCode());
    }

    @Test
    public void aPhoneWithAnAccountOffersToLogIn() {
        ThirdBindActivity page = open();
        ((EditText) page.findViewById(R.id.et_login_phonenumber)).setText("13800000001");
        page.findViewById(R.id.btn_login_sendverifycode).performClick();
        settle(1500);

        // "此手机号已绑定 是否使用该手机号登录": the bind dialog, and no code was sent.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // No code was stored for the number, which shows the page asked the user instead of
        // sending one.
        assertFalse(server.data().object("sms_codes").has("13800000001"));
        assertNull(DataManager.getUserInfo());
    }

    /**
     * Builds the LoginEntity extra the bind page reads, with an empty display name.
     */
    private static ThirdBindActivity open() {
        LoginEntity entity = new LoginEntity();
        entity.openSource = "1";
        entity.openId = "third-open-9";
        entity.displayName = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdBindActivity.class)
                .putExtra("thirdLoginEntity", entity);
        ThirdBindActivity page = Robolectric.buildActivity(ThirdBindActivity.class, intent).setup().get();
        settle(300);
        return page;
    }
}
