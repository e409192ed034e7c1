/*
 * Edits the child profile from the user center home and checks the results on the server's stored
 * user. user() reads LILY's record under the data lock. begin logs in as LILY for every test. One
 * test saves a name and birthday after a refused name, and one forces the IP lookup to find no
 * city and then reads the statistics log. The last feeds a missing cropped picture back as an
 * activity result and expects the loading dialog to be closed.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.new_version.sharev2.UserCenterChildV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The child's name and birthday saved on the server; a name with symbols is refused; a picture
 * that fails to upload leaves no loading dialog behind.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterChildTest {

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
    public void nameAndBirthdayAreSavedOnTheServer() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_profile_edit).performClick();
        UserCenterTestSupport.settle(500);
        Activity child = UserCenterTestSupport.next();
        EditText name = child.findViewById(R.id.et_user_center_child_item_name_text_view);
        // The name kept on the server before any edit, used to show that a refused name changes
        // nothing.
        String before = user().get("baby_name").getAsString();

        // Only Chinese and English letters and digits: the name is refused, nothing is sent.
        name.setText("Lily!");
        child.findViewById(R.id.ivSave).performClick();
        // Settling lets any request finish before the stored name is compared.
        UserCenterTestSupport.settle(1500);
        assertEquals(before, user().get("baby_name").getAsString());

        child.findViewById(R.id.rlBirthday).performClick();
        UserCenterTestSupport.settle(300);
        DatePicker picker = find(child.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from 0, so 4 is May and the saved birthday reads 2019-05-01.
        picker.updateDate(2019, 4, 1);
        // The dialog's confirm button is taken as the fourth child of the picker's parent.
        Button submit = (Button) ((ViewGroup) picker.getParent()).getChildAt(3);
        submit.performClick();
        // Letters and digits only, so this name passes.
        name.setText("Lily2");
        UserCenterTestSupport.settle(600);
        child.findViewById(R.id.ivSave).performClick();
        UserCenterTestSupport.settle(1500);
        assertEquals("Lily2", user().get("baby_name").getAsString());
        assertEquals("2019-05-01", user().get("baby_birthday").getAsString());
    }

    @Test
    public void aFailedLocationKeepsTheCity() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_profile_edit).performClick();
        UserCenterTestSupport.settle(500);
        Activity child = UserCenterTestSupport.next();
        // The IP's city is offered, and cancelled.
        child.findViewById(R.id.btn_location).performClick();
        UserCenterTestSupport.settle(1500);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_left).performClick();
        UserCenterTestSupport.settle(600);

        // The next lookup finds no city: its "知道了" keeps the city as it was.
        JsonObject ipAreas = UserCenterTestSupport.server().data().object("ip_areas");
        // The stored china value is kept so that the finally block can restore it for later tests.
        int china = ipAreas.get("china").getAsInt();
        // The change is made on the server's data object itself, so the next lookup sees it.
        ipAreas.addProperty("china", 1);
        try {
            child.findViewById(R.id.btn_location).performClick();
            UserCenterTestSupport.settle(1500);
            // Clicks tv_right on the dialog captured earlier, so the second popup must be that
            // same dialog.
            dialog.findViewById(R.id.tv_right).performClick();
            UserCenterTestSupport.settle(1500);
        } finally {
            ipAreas.addProperty("china", china);
        }
        // The statistics log is read from its end; the text after the last
        // userCityPositionPopClick event must name the button 知道了.
        String log = com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil.readFromEnd();
        assertTrue(log.substring(log.lastIndexOf("userCityPositionPopClick")).contains("button_name=知道了"));
        // No city_id was written to the user.
        assertFalse(user().has("city_id"));
    }

    /** A cropped picture that can't be read: the upload fails, and its loading dialog closes. */
    @Test
    public void aFailedPictureUploadClosesTheLoading() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_profile_edit).performClick();
        UserCenterTestSupport.settle(500);
        UserCenterChildV2Activity child = (UserCenterChildV2Activity) UserCenterTestSupport.next();
        // A file in the cache directory that is never written, so the crop result points to
        // nothing.
        Uri gone = Uri.fromFile(new File(child.getCacheDir(), "gone.jpg"));
        child.gotoClipActivity(gone);
        // The crop screen's result is fed back with result code 150 and the missing file's Uri as
        // data.
        shadowOf(child).receiveResult(shadowOf(child).getNextStartedActivity(), 150, new Intent().setData(gone));

        child.findViewById(R.id.ivSave).performClick();
        UserCenterTestSupport.settle(1500);
        // The latest dialog, the loading one, must be closed once the upload fails.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Looks up LILY's stored record while holding the data lock.
     */
    private static JsonObject user() {
        synchronized (UserCenterTestSupport.server().data().lock()) {
            return UserCenterTestSupport.server().data().userByToken(LILY_TOKEN);
        }
    }

    /**
     * Depth-first search, starting with v itself, for the first view of the given type; returns
     * null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
