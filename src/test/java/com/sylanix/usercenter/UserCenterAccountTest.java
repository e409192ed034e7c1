/*
 * Exercises the account screen and the account deletion flow against the test server kept by
 * UserCenterTestSupport. Tests log in, open a route, click views, and call settle so posted work
 * and network replies finish before the next step. next yields the newly started activity, and
 * startedNext yields its class name or null. Deletion reads the SMS code from the server data
 * under its lock. It enters a wrong code and then the right one, checking the server user, the
 * started pages and the app's user info.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.usercenter.mvp.logoff.UserCenterLogoffSuccessActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.new_version.ui.account.AccountItemView;
import com.sylanix.usercenter.new_version.ui.account.UserCenterAccountActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account screen, and account deletion ending the account on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterAccountTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        UserCenterTestSupport.begin();
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void accountShowsPhoneAndMemberships() throws Exception {
        // LILY with LILY_TOKEN is the fixture user whose phone and memberships are in the server
        // data.
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_main_board_account_info).performClick();
        UserCenterTestSupport.settle(500);
        UserCenterAccountActivityNew account = (UserCenterAccountActivityNew) UserCenterTestSupport.next();

        // The phone number is shown in full.
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.account_phone)).getText().toString());
        LinearLayout items = account.findViewById(R.id.account_items);
        // The membership list holds four rows.
        assertEquals(4, items.getChildCount());
        // The reading membership: the days left on the server (200 in its data); the AI lesson has none.
        String days = UserCenterTestSupport.server().data().userByToken(LILY_TOKEN).get("vip_left_days").getAsString();
        // The expected days are read from the server, not fixed in the test, so a change to the
        // data does not break it.
        assertEquals(days, ((TextView) items.getChildAt(0).findViewById(R.id.account_vip_left)).getText().toString());
        // The second row hides its days-left view.
        assertEquals(View.GONE, ((AccountItemView) items.getChildAt(1)).getAccountVipLeft().getVisibility());
    }

    @Test
    public void deletionWithTheSmsCodeEndsTheAccount() throws Exception {
        // A fresh member with its own phone, so deleting it leaves LILY in place for the other
        // tests.
        com.google.gson.JsonObject member = UserCenterTestSupport.newMember("13900005555");
        String token = member.get("token").getAsString();
        UserCenterTestSupport.loginAs(member.get("member_id").getAsLong(), token);
        // Opening /usercenter/logoff directly skips the home page.
        Activity logoff = UserCenterTestSupport.open("/usercenter/logoff");
        logoff.findViewById(R.id.btn_logoff).performClick();
        UserCenterTestSupport.settle(600);
        // The agreement popup: ticked, then confirmed.
        View popup = logoff.getWindow().getDecorView();
        popup.findViewById(R.id.logoff_agreement_layout).performClick();
        UserCenterTestSupport.settle(600);
        popup.findViewById(R.id.logoff_ok).performClick();
        UserCenterTestSupport.settle(500);

        Activity reason = UserCenterTestSupport.next();
        RecyclerView reasons = reason.findViewById(R.id.rv_logoff_reason);
        // The list is measured and laid out by hand at 1000 by 2000, so its first row exists as a
        // child view that can be clicked.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(0).performClick();
        UserCenterTestSupport.settle(600);
        reason.findViewById(R.id.btn_logoff).performClick();
        UserCenterTestSupport.settle(500);

        Activity verify = UserCenterTestSupport.next();
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        UserCenterTestSupport.settle(1500);
        String sms;
        // The lock is held while reading the server data, which the server's request handling also
        // writes.
        synchronized (UserCenterTestSupport.server().data().lock()) {
            sms = UserCenterTestSupport.server().data().object("sms_codes").get("13900005555").getAsString();
        }
        // The code input sits somewhere inside et_group_verify, so the first EditText found depth
        // first is used.
        EditText input = firstEditText((ViewGroup) verify.findViewById(R.id.et_group_verify));

        // A wrong code is refused: the account stays.
        input.setText(sms.equals("111111") ? "222222" : "111111");
        UserCenterTestSupport.settle(600);
        verify.findViewById(R.id.btn_logoff).performClick();
        UserCenterTestSupport.settle(1500);
        // After the wrong code, the server still finds the user by token.
        assertNotNull(UserCenterTestSupport.server().data().userByToken(token));
        // and the page stays: no success page.
        assertNull(UserCenterTestSupport.startedNext());
        assertFalse(verify.isFinishing());

        input.setText(sms);
        UserCenterTestSupport.settle(600);
        verify.findViewById(R.id.btn_logoff).performClick();
        UserCenterTestSupport.settle(1500);
        // After the right code, the token no longer finds a user.
        assertNull(UserCenterTestSupport.server().data().userByToken(token));
        Activity success = UserCenterTestSupport.next();
        assertTrue(success instanceof UserCenterLogoffSuccessActivity);
        // The app signs out.
        assertNull(DataManager.getUserInfo());
    }

    @Test
    public void oneTapOnTheOldDialogsAgreementOpensIt() throws Exception {
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
        // With setNewVersion(false), the logoff page shows the inline layout_dialog checked below.
        DataManager.setNewVersion(false);
        Activity logoff = UserCenterTestSupport.open("/usercenter/logoff");
        logoff.findViewById(R.id.btn_logoff).performClick();
        UserCenterTestSupport.settle(600);
        assertEquals(View.VISIBLE, logoff.findViewById(R.id.layout_dialog).getVisibility());
        logoff.findViewById(R.id.tv_logoff_agreement).performClick();
        // One click on the agreement text starts the web page.
        assertEquals(com.sylanix.businesslib.base.CommonWebViewActivity.class.getName(), UserCenterTestSupport.startedNext());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when there is
     * none.
     */
    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
