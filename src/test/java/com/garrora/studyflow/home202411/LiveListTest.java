/*
 * Opens the live room list as a signed-in Lily, waits for the server's reply and checks the rooms
 * it shows. It then enters the first room and follows the page this starts. Both tests build the
 * list with an explicit intent and settle 3000 ms, and the shared server stays up for the class
 * while each test ends the process afterwards.
 */
package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static com.garrora.studyflow.home202411.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrora.live.LiveRoomListActivity;
import com.garrora.live.XiaoELiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The live list (/study/live_list, opened as the home's live entrance opens it) shows the server's rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    @Before
    public void signedIn() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    @Test
    public void listShowsTheServersRooms() {
        Activity list = Robolectric.buildActivity(LiveRoomListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomListActivity.class)).setup().get();
        settle(3000);
        List<String> shown = texts(list.getWindow().getDecorView());
        // The room on air comes first, with its enter button; the one to come follows it.
        assertTrue(shown.toString(), shown.contains("Phonics Party"));
        assertTrue(shown.toString(), shown.contains("进入"));
        androidx.recyclerview.widget.RecyclerView rooms = list.findViewById(com.garrora.studyflow.R.id.rv_content);
        // The adapter's count covers every room the server sent, including rows not laid out on
        // screen.
        org.junit.Assert.assertEquals(2, rooms.getAdapter().getItemCount());
    }

    @Test
    public void enteringTheRoomOnAirOpensItsXiaoELivePage() throws Exception {
        Activity list = Robolectric.buildActivity(LiveRoomListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomListActivity.class)).setup().get();
        settle(3000);
        androidx.recyclerview.widget.RecyclerView rooms = list.findViewById(com.garrora.studyflow.R.id.rv_content);
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out.
        // Position 0 is the room on air, and tv_button is its enter button.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(com.garrora.studyflow.R.id.tv_button).performClick();
        // next() settles, builds the started intent's page and settles again. It returns null when
        // no page was started.
        XiaoELiveActivity live = (XiaoELiveActivity) HomeTestSupport.next();
        org.junit.Assert.assertNotNull(live);

        // The Xiao-E page loads the room's address in the web view it placed in the page, with the
        // viewing token the server handed out as the shop's cookie.
        android.webkit.WebView web = (android.webkit.WebView) live.getBinding().flLiveWebviewContainer.getChildAt(0);
        // The web view is the container's first child. Robolectric's shadow records the last URL
        // passed to loadUrl.
        org.junit.Assert.assertEquals("http://live.invalid/room/501", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        String cookie = android.webkit.CookieManager.getInstance().getCookie("http://live.invalid/room/501");
        // The null check comes before startsWith. The prefix carries Lily's id 10001, and whatever
        // the server appended after it is not checked.
        assertTrue(cookie, cookie != null && cookie.startsWith("xe_sdk_token=live-10001-"));
    }
}
