package com.sylanix.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.entity.TalAccResp;
import com.google.gson.JsonObject;
import com.sylanix.usercenter.new_version.ui.account.bindphone.BindNewPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J43: changing the account's phone: the old phone's SMS code, then the new phone's. The account
 * service is the server; the test hands its answers to the sign-in SDK stand-in, which cannot call
 * it itself (as the login tests do).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterPhoneTest {

    private static final String OLD = "13900006666";
    private static final String NEW = "13900007777";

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
        UserCenterTestSupport.loginAs(member.get("member_id").getAsLong(), token);
        Activity account = UserCenterTestSupport.open("/usercenter/account_new_version");
        account.findViewById(R.id.account_change_phone).performClick();
        UserCenterTestSupport.settle(500);
        Activity verify = UserCenterTestSupport.next();

        // The old phone gets its code.
        String oldCode = sms(OLD);
        TalAccApiFactory.setResult(TalAccResp.StringResp.class, new TalAccResp.StringResp());
        verify.findViewById(R.id.access_code_tv).performClick();
        UserCenterTestSupport.settle(600);
        assertFalse(verify.findViewById(R.id.access_code_tv).isEnabled());

        // A wrong code: the service refuses it, the page stays.
        assertNull(check(OLD, oldCode.equals("111111") ? "222222" : "111111"));
        ((EditText) verify.findViewById(R.id.code_et)).setText(oldCode.equals("111111") ? "222222" : "111111");
        verify.findViewById(R.id.next_btn).performClick();
        UserCenterTestSupport.settle(600);
        assertNull(UserCenterTestSupport.startedNext());

        TalAccResp.CheckPhoneResp checked = check(OLD, oldCode);
        TalAccApiFactory.setResult(TalAccResp.CheckPhoneResp.class, checked);
        ((EditText) verify.findViewById(R.id.code_et)).setText(oldCode);
        verify.findViewById(R.id.next_btn).performClick();
        UserCenterTestSupport.settle(500);
        BindNewPhoneActivity bind = (BindNewPhoneActivity) UserCenterTestSupport.next();
        // The check's tag goes on to the new phone's page.
        assertEquals(checked.tag, bind.getIntent().getStringExtra("signature"));

        ((EditText) bind.findViewById(R.id.phone_num_et)).setText(NEW);
        bind.findViewById(R.id.access_code_tv).performClick();
        UserCenterTestSupport.settle(600);
        String newCode = sms(NEW);
        JsonObject changed = UserCenterTestSupport.post("/tal/v1/phone/change",
                "phone=" + NEW + "&sms_code=" + newCode + "&tag=" + bind.getIntent().getStringExtra("signature"));
        assertEquals(200, changed.get("code").getAsInt());
        TalAccApiFactory.setResult(TalAccResp.StringResp.class,
                new com.google.gson.Gson().fromJson(changed.get("data"), TalAccResp.StringResp.class));
        ((EditText) bind.findViewById(R.id.code_et)).setText(newCode);
        bind.findViewById(R.id.change_phone_tv).performClick();
        UserCenterTestSupport.settle(600);
        assertTrue(bind.isFinishing());
        assertEquals(NEW, UserCenterTestSupport.server().data().userByToken(token).get("phone").getAsString());
    }

    /** The account service sends phone an SMS code; the code the phone received. */
    private static String sms(String phone) throws Exception {
        UserCenterTestSupport.post("/tal/v1/sms/send", "phone=" + phone);
        synchronized (UserCenterTestSupport.server().data().lock()) {
            return UserCenterTestSupport.server().data().object("sms_codes").get(phone).getAsString();
        }
    }

    /** The account service's check of the old phone's code: its answer, or null when refused. */
    private static TalAccResp.CheckPhoneResp check(String phone, String code) throws Exception {
        JsonObject answer = UserCenterTestSupport.post("/tal/v1/phone/check", "phone=" + phone + "&sms_code=" + code);
        return answer.get("code").getAsInt() != 200 ? null
                : new com.google.gson.Gson().fromJson(answer.get("data"), TalAccResp.CheckPhoneResp.class);
    }
}
