/*
 * Signs in a newly made member with an old phone number and walks the account page's change-phone
 * flow. It reads the SMS codes and phone-change tags directly from the server's data to type them
 * in and to check the outcome. TalAccApiFactory's results are cleared before and after each test,
 * so no answer carries over between tests. The order is fixed: the old phone's code is checked
 * first, and only then does the new phone's page open, carrying the tag that ties it to the old
 * phone.
 */
package com.sylanix.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.google.gson.JsonObject;
import com.sylanix.usercenter.new_version.ui.account.bindphone.BindNewPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the account's phone: the old phone's SMS code, then the new phone's, sent and
 * checked by the server as the sign-in SDK's account service.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterPhoneTest {

    /**
     * The two numbers differ, so sms can tell the old phone's code from the new phone's.
     */
    private static final String OLD = "13900006666";
    private static final String NEW = "13900007788";

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        TalAccApiFactory.clearResults();
        UserCenterTestSupport.begin();
    }

    @After
    public void endProcess() {
        TalAccApiFactory.clearResults();
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void thePhoneIsChangedWithBothCodes() throws Exception {
        JsonObject member = UserCenterTestSupport.newMember(OLD);
        String token = member.get("token").getAsString();
        // The returned record gives the token and member_id used to sign in as this new member.
        UserCenterTestSupport.loginAs(member.get("member_id").getAsLong(), token);
        Activity account = UserCenterTestSupport.open("/usercenter/account_new_version");
        account.findViewById(R.id.account_change_phone).performClick();
        UserCenterTestSupport.settle(500);
        Activity verify = UserCenterTestSupport.next();

        // The old phone gets its code from the account service.
        verify.findViewById(R.id.access_code_tv).performClick();
        UserCenterTestSupport.settle(600);
        // The send button is disabled once a code has gone out, which also shows the request
        // reached the service.
        assertFalse(verify.findViewById(R.id.access_code_tv).isEnabled());
        String oldCode = sms(OLD);

        // A wrong code: the service refuses it, the page stays.
        ((EditText) verify.findViewById(R.id.code_et)).setText(oldCode.equals("111111") ? "222222" : "111111");
        verify.findViewById(R.id.next_btn).performClick();
        UserCenterTestSupport.settle(600);
        // No page was started, so the refused code kept the user on the verify page.
        assertNull(UserCenterTestSupport.startedNext());

        ((EditText) verify.findViewById(R.id.code_et)).setText(oldCode);
        verify.findViewById(R.id.next_btn).performClick();
        UserCenterTestSupport.settle(500);
        BindNewPhoneActivity bind = (BindNewPhoneActivity) UserCenterTestSupport.next();
        // The service's tag for the checked phone goes on to the new phone's page.
        String tag = bind.getIntent().getStringExtra("signature");
        synchronized (UserCenterTestSupport.server().data().lock()) {
            // The server maps each tag to the phone it checked, and the tag passed on must map to
            // OLD.
            assertEquals(OLD, UserCenterTestSupport.server().data().object("phone_change_tags").get(tag).getAsString());
        }

        ((EditText) bind.findViewById(R.id.phone_num_et)).setText(NEW);
        bind.findViewById(R.id.access_code_tv).performClick();
        UserCenterTestSupport.settle(600);
        ((EditText) bind.findViewById(R.id.code_et)).setText(sms(NEW));
        bind.findViewById(R.id.change_phone_tv).performClick();
        UserCenterTestSupport.settle(600);
        // The page finishing shows the change went through, and the server's record for the token
        // now holds NEW.
        assertTrue(bind.isFinishing());
        assertEquals(NEW, UserCenterTestSupport.server().data().userByToken(token).get("phone").getAsString());
    }

    /** The SMS code the account service sent to phone. */
    private static String sms(String phone) {
        // Reads the code from the server's sms_codes map, keyed by phone number, while holding the
        // data lock.
        synchronized (UserCenterTestSupport.server().data().lock()) {
            return UserCenterTestSupport.server().data().object("sms_codes").get(phone).getAsString();
        }
    }
}
