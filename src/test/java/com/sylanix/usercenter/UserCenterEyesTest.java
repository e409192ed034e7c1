/*
 * Checks two entries of the user center home: the rest reminder on the eye-protection page and
 * customer service. The reminder is timed on Robolectric's main looper clock. The rest test
 * switches the reminder on with a fifteen-minute limit and advances the clock 14 minutes,
 * expecting no tip. One more minute must then bring the tip text. The service test expects an
 * intermediate page that finishes and starts the chat screen.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.sobot.chat.SobotChatActivity;
import com.sylanix.usercenter.mvp.customer.SobotMainActivity;
import com.sylanix.usercenter.mvp.eyesmodel.EyesActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The rest reminder set on the eye-protection page, and customer service. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterEyesTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        UserCenterTestSupport.begin();
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void theRestTimerCoversTheScreenWhenItEnds() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_protect_eyes_setting).performClick();
        UserCenterTestSupport.settle(500);
        EyesActivity eyes = (EyesActivity) UserCenterTestSupport.next();
        ((Switch) eyes.findViewById(R.id.switch_rest)).setChecked(true);
        eyes.findViewById(R.id.fifteen_minutes).performClick();
        // The cover plays a spoken tip; the test's media player knows every clip as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // idleFor advances the main looper clock and runs the delayed work that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        // At 14 minutes the cover's tip view is not in the window yet.
        assertNull(eyes.getWindow().getDecorView().findViewById(com.sylanix.businesslib.R.id.rest_tips_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TextView tips = eyes.getWindow().getDecorView().findViewById(com.sylanix.businesslib.R.id.rest_tips_text);
        assertNotNull(tips);
        // The tip text names the 15-minute limit (15分钟).
        assertTrue(tips.getText().toString().contains("15分钟"));
    }

    @Test
    public void customerServiceOpensTheChat() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_online_customer_service).performClick();
        UserCenterTestSupport.settle(500);
        Activity service = UserCenterTestSupport.next();
        // The service page opens first, finishes at once and starts SobotChatActivity.
        assertTrue(service instanceof SobotMainActivity);
        assertTrue(service.isFinishing());
        assertEquals(SobotChatActivity.class.getName(), UserCenterTestSupport.startedNext());
    }
}
