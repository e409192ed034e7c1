/*
 * A Robolectric test signs one member in and writes two word ids into the server's word_members
 * data. It then opens the extension centre, taps its story entry, picks both words on the AI words
 * page and generates a story. The story's text, translation and shared flag are checked. next()
 * builds whichever page the last navigation started, and tap() clicks a list row.
 */
package com.garrora.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.flashcard.ai.story.AiStoryActivity;
import com.garrora.flashcard.ai.words.AiWordsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.host.mvp.entrance.ExtendTrainActivityNew;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ToTo's story entry of the extension centre (open for the user: /v5/ai_word/is_open) opens
 * the AI words page; two of the user's words chosen, the story asked of the server is made of
 * them, shown, translated, and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class AiStoryTest {

    /**
     * Tests reach this server's data through TestApi.server().
     */
    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        // Unlike the other tests' sign-in, this one also sets the use-AI tips flag.
        DataManager.setShowUseAiTips(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = 10004;
        user.token = "tok-noah-4d51aa";
        DataManager.saveUserInfo(user);
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from) throws Exception {
        // Settles before reading the started intent, so a navigation still in progress has time to
        // finish.
        TestApi.settle(500);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // Falls back to the application's queue when the page itself started nothing.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        A page = (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        // The longer settle lets the new page's first requests return before the test reads it.
        TestApi.settle(1500);
        return page;
    }

    private static void tap(RecyclerView list, int position) {
        // Measures and lays out the list at 2000 by 1200, so rows have view holders.
        // findViewHolderForAdapterPosition() returns null for rows not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApi.settle(300);
    }

    @Test
    public void storyOfTheChosenWordsIsMadeTranslatedAndShared() throws Exception {
        signIn();
        // the user's words: give Noah two
        synchronized (TestApi.server().data().lock()) {
            JsonObject got = new JsonObject();
            // Keys are word ids and values are the times they were got. These two become the words
            // listed on the AI words page.
            got.addProperty("505", "2026-12-01 10:00:00");
            got.addProperty("506", "2026-12-02 10:00:00");
            JsonObject words = new JsonObject();
            words.add("got", got);
            TestApi.server().data().object("word_members").add("10004", words);
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://home/home/extend"));
        // setClass makes the link open the extension centre directly rather than through
        // resolution.
        link.setClass(RuntimeEnvironment.getApplication(), ExtendTrainActivityNew.class);
        ExtendTrainActivityNew centre = Robolectric.buildActivity(ExtendTrainActivityNew.class, link).setup().get();
        TestApi.settle(800);
        tap(centre.findViewById(com.sylanix.host.R.id.contents), 2); // ToTo讲故事
        AiWordsActivity words = next(centre);

        RecyclerView list = words.findViewById(R.id.ai_words_rv);
        // Tapping rows 0 and 1 chooses both of the member's words.
        tap(list, 0);
        tap(list, 1);
        words.findViewById(R.id.generate_ai_story).performClick();
        AiStoryActivity story = next(words);
        // A long settle gives the story request time to return before its text is read.
        TestApi.settle(4000);

        TextView content = story.findViewById(R.id.tv_story_content);
        assertEquals("Tom sees a run. He likes the blue very much.\n", content.getText().toString());
        story.findViewById(R.id.iv_translate).performClick();
        TestApi.settle(1500);
        // The translation replaces the story's text in the same view.
        assertEquals("汤姆看见了跑。他非常喜欢蓝色的。", content.getText().toString());

        story.findViewById(R.id.ai_share).performClick();
        TestApi.settle(1000);
        synchronized (TestApi.server().data().lock()) {
            JsonArray stories = TestApi.server().data().array("ai_stories");
            // The last entry of ai_stories is the story just made. After sharing, its member id
            // and shared value of 1 are checked.
            JsonObject made = stories.get(stories.size() - 1).getAsJsonObject();
            assertEquals(10004, made.get("member_id").getAsInt());
            assertEquals(1, made.get("shared").getAsInt());
        }
    }
}
