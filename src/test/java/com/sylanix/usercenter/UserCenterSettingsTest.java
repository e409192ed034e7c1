/*
 * Checks the settings page and what it opens: about, privacy and sign-out, the privacy policy's
 * address, the network diagnosis against the server, clearing the cache, and turning off one-tap
 * re-login with an SMS code. Results are read from the activity started next, from the app's own
 * toast view on the page's window, and from the server's data under its lock. saveServersConfig
 * has to run before the tests that use config values, because it fetches the server's config and
 * stores it where the app keeps it. toastShown polls for up to about six seconds, because toasts
 * appear after background work and an earlier one may still be showing.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylanix.usercenter.mvp.net_diag.NetDiagAdapter;
import com.sylanix.usercenter.mvp.net_diag.NetModel;
import com.sylanix.usercenter.mvp.new_version.UserCenterSettingActivity;
import com.sylanix.usercenter.new_version.NetworkDiagnosisNewActivity;
import com.sylanix.usercenter.new_version.UserCenterAboutUsNewActivity;
import com.sylanix.usercenter.new_version.ui.law_privacy.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings with sign-out, about, privacy, and the network diagnosis of the server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterSettingsTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        // Clears dialogs left by an earlier test, so getLatestDialog returns this test's sign-out
        // confirmation.
        ShadowDialog.reset();
        UserCenterTestSupport.begin();
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void settingsOpenAboutAndPrivacyAndSignOut() throws Exception {
        UserCenterSettingActivity settings = UserCenterTestSupport.open("/usercenter/setting_new_version");
        settings.findViewById(R.id.uc_about_us).performClick();
        assertEquals(UserCenterAboutUsNewActivity.class.getName(), UserCenterTestSupport.startedNext());
        settings.findViewById(R.id.uc_setting_laws).performClick();
        assertEquals(PrivacyActivity.class.getName(), UserCenterTestSupport.startedNext());

        settings.findViewById(R.id.uc_setting_login_out).performClick();
        UserCenterTestSupport.settle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup buttons = confirm.findViewById(com.sylanix.businesslib.R.id.dialog_button_container);
        // The confirmation's buttons sit in one container, and the child at index 1 is the one
        // that signs out.
        buttons.getChildAt(1).performClick();
        UserCenterTestSupport.settle(500);
        // Signing out goes to the study home.
        assertEquals(com.garrora.studyflow.home202411.MainPageActivity.class.getName(),
                UserCenterTestSupport.startedNext());
        // The settings page must also close after signing out.
        assertTrue(settings.isFinishing());
    }

    /** 隐私政策 opens the address the server's config gives for it. */
    @Test
    public void privacyPolicyOpensItsAddress() throws Exception {
        // The policy address comes from the saved config, so the config has to be saved before the
        // page opens.
        saveServersConfig();
        PrivacyActivity privacy = UserCenterTestSupport.open("/usercenter/privacy_main_new_version");
        privacy.findViewById(R.id.protection_policy_item).performClick();
        UserCenterTestSupport.settle(300);
        android.content.Intent browser = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String address;
        synchronized (UserCenterTestSupport.server().data().lock()) {
            address = UserCenterTestSupport.server().data().object("config").get("user_info_privacy_url").getAsString();
        }
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        // The intent's data must be exactly the config's user_info_privacy_url.
        assertEquals(address, browser.getDataString());
    }

    @Test
    public void networkDiagnosisChecksTheServer() throws Exception {
        UserCenterSettingActivity settings = UserCenterTestSupport.open("/usercenter/setting_new_version");
        // The request count before the click marks where this test's requests start in the
        // server's log.
        int before = UserCenterTestSupport.server().requests().size();
        settings.findViewById(R.id.uc_setting_net_diag).performClick();
        UserCenterTestSupport.settle(500);
        NetworkDiagnosisNewActivity diag = (NetworkDiagnosisNewActivity) UserCenterTestSupport.next();
        NetDiagAdapter adapter = (NetDiagAdapter) ((RecyclerView) diag.findViewById(R.id.list)).getAdapter();
        long end = System.currentTimeMillis() + 15000;
        // Waits until row 8 has a result, giving up after 15 seconds; if it never arrives, the
        // status checks below fail instead of the loop hanging.
        while (adapter.getDatas().get(8).result == null && System.currentTimeMillis() < end) {
            UserCenterTestSupport.settle(200);
        }
        for (NetModel row : adapter.getDatas()) {
            // Every row must end with status 2, and the row's http type name is the failure
            // message.
            assertEquals(row.httpType.getName(), 2, row.status);
        }
        // Only requests made since the click are searched, and a plain "GET /" must be among them.
        assertTrue(UserCenterTestSupport.server().requests().subList(before,
                UserCenterTestSupport.server().requests().size()).contains("GET /"));
        // Row 3's result must contain the server's JSON field "code": 200.
        assertTrue(adapter.getDatas().get(3).result.contains("\"code\": 200"));
    }

    /** 清除缓存 empties the app's cache folder and says so (the app's toast, over the page). */
    @Test
    public void clearingTheCacheSaysItIsDone() throws Exception {
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pages.tmp");
        // Asserting that the file is new means its absence afterwards can only come from the
        // clearing.
        assertTrue(cached.createNewFile());
        UserCenterSettingActivity settings = UserCenterTestSupport.open("/usercenter/setting_new_version");
        // The app's toast starts without the messages an earlier test left queued on it.
        com.sylanix.host.TestApi.freshToast();
        settings.findViewById(R.id.uc_setting_clear_cache).performClick();
        // Read as soon as the toast shows (the cache is cleared off the main thread), however long it stays.
        assertEquals("清除成功", toastShown(settings, "清除成功"));
        assertTrue(!cached.exists());
    }

    /**
     * 一键恢复登录's switch asks for the code sent to the phone: 确定 with none, with too few digits and with a
     * wrong one each says what is wrong and leaves it on; the code sent turns it off.
     */
    @Test
    public void oneTapReLoginTurnsOffOnlyWithTheCodeSent() throws Exception {
        saveServersConfig();
        UserCenterSettingActivity settings = UserCenterTestSupport.open("/usercenter/setting_new_version");
        com.sylanix.host.TestApi.freshToast();
        android.widget.CompoundButton toggle = settings.findViewById(R.id.uc_setting_one_key_relogin)
                .findViewById(R.id.uc_item_toggle_switch);
        // The switch starts on because the seed's open_muti_device is 1, which the finally block
        // restores.
        assertTrue(toggle.isChecked());
        // Holds the server's own record, so the check and the reset below act on the data the
        // server uses.
        JsonObject lily = UserCenterTestSupport.server().data().userById(LILY);
        try {
            toggle.performClick();
            // The code dialog's views are searched from the page's decor view.
            android.view.View dialog = settings.getWindow().getDecorView();
            dialog.findViewById(R.id.tv_code).performClick();
            assertEquals("验证码已发送", toastShown(settings, "验证码已发送"));
            String sent;
            synchronized (UserCenterTestSupport.server().data().lock()) {
                sent = UserCenterTestSupport.server().data().object("sms_codes").get(lily.get("phone").getAsString()).getAsString();
            }
            // Keeps the first five digits and adds one to the last, modulo 10, so 123459 becomes
            // 123450: still six digits, but wrong.
            String wrong = sent.substring(0, 5) + (char) ('0' + (sent.charAt(5) - '0' + 1) % 10);
            // Each pair is a code to type and the toast it must bring; the first three are refused
            // and leave the switch on, and the last one turns it off.
            String[][] tries = {{"", "请输入验证码"}, {"12", "请输入6位验证码"}, {wrong, "验证码错误"}, {sent, "关闭一键恢复登录成功"}};
            for (String[] codeAndSaid : tries) {
                ((android.widget.EditText) dialog.findViewById(R.id.et_code)).setText(codeAndSaid[0]);
                dialog.findViewById(R.id.btn_sure).performClick();
                assertEquals(codeAndSaid[1], toastShown(settings, codeAndSaid[1]));
                // Lets the previous answer settle before the next code is typed.
                UserCenterTestSupport.settle(600);
            }
            assertFalse(toggle.isChecked());
            // After the code is accepted, the dialog is gone, so et_code is no longer found.
            assertNull(dialog.findViewById(R.id.et_code));
            synchronized (UserCenterTestSupport.server().data().lock()) {
                // The server records the switch as off with 0.
                assertEquals(0, lily.getAsJsonObject("settings").get("open_muti_device").getAsInt());
            }
        } finally {
            synchronized (UserCenterTestSupport.server().data().lock()) {
                // Sets the value back to 1 whatever the outcome, so later tests find one-tap
                // re-login on.
                lily.getAsJsonObject("settings").addProperty("open_muti_device", 1);
            }
        }
    }

    /** The server's config for the member, kept as the app keeps it after its start. */
    private static void saveServersConfig() throws Exception {
        // runBlocking calls the repository's suspend requestConfigData from Java, passing the
        // continuation by hand, and blocks until the server answers.
        com.sylanix.businesslib.data.ApiResponse<com.sylanix.businesslib.data.ConfigResponse> config =
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> new com.garrora.studyflow.vm.FlowHomeRepository().requestConfigData(cont));
        // Stores config.data where the app keeps its config, so pages read these values as they
        // would after a normal start.
        com.sylanix.businesslib.data.DataManager.saveConfigData(config.data);
    }

    /** The app's toast over page once it says expected (an earlier one may still be shown), else what it says. */
    private static String toastShown(android.app.Activity page, String expected) {
        android.widget.TextView toast = null;
        // Tries up to 60 times at 100 ms, about six seconds, and stops as soon as the toast view
        // exists and shows the expected text.
        for (int i = 0; i < 60 && (toast == null || !expected.contentEquals(toast.getText())); i++) {
            UserCenterTestSupport.settle(100);
            toast = page.getWindow().getDecorView().findViewById(R.id.tv_toast_msg);
        }
        // Returns null when no toast view ever appeared; otherwise it returns the last text, which
        // differs from the expected text on timeout, so assertEquals shows what was said instead.
        return toast == null ? null : toast.getText().toString();
    }
}
