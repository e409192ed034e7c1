package com.garrora.ai.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.ai.tutor.conversation.AiConversationActivity;
import com.garrora.ai.tutor.data.TaskDetail;
import com.garrora.ai.tutor.task.AiTopicListActivity;
import com.garrora.ai.tutor.task.TaskDetailActivity;
import com.garrora.microphone.Microphone;
import com.garrora.studyflow.R;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.tts.FlyTTSManager;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The screens as the app runs them: a logged-in child opens the tutor by its route, chooses
 * the topics and picks one; its detail opens the conversation by its link, the tutor's first turn
 * shows and is spoken, the child taps the microphone and the recognised speech is sent and
 * answered to the topic's end; the next-topic dialog hands the finished topic back through the
 * detail to the list, which opens the level's next topic.
 */
@RunWith(RobolectricTestRunner.class)
public class AiConversationScreenTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            TestApi.settle(100);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Whether a bubble of the conversation's list shows text. */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String resolve(Intent link) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
    }

    /** The page that the last route opened, brought up. */
    private static <A extends Activity> A started(Class<A> page) {
        TestApi.settle(300);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The child taps the microphone once it shows and says text (the dictation stand-in hears it). */
    private static void say(View microphone, String text) {
        await("the microphone", microphone::isShown);
        Microphone.say(text);
        microphone.performClick();
    }

    @Test
    public void childTalksTheTopicToItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // the tutor's route (the path of the home's entry): the turns left today, then the topics
        ARouter.getInstance().build("/study/ai_tutor_choice").navigation();
        AiModelChoiceActivity choice = started(AiModelChoiceActivity.class);
        await("the turns left", () -> "20".contentEquals(((TextView) choice.findViewById(R.id.tv_count)).getText()));
        choice.findViewById(R.id.rl_freedom_chat).performClick();
        AiTopicListActivity topics = started(AiTopicListActivity.class);
        ViewGroup topicList = topics.findViewById(R.id.rv_topic_list);
        await("the topics", () -> shows(topicList, "Fruit"));
        topicList.getChildAt(0).performClick();
        Intent detailLink = shadowOf(topics).getNextStartedActivityForResult().intent;
        assertEquals(TaskDetailActivity.class.getName(), resolve(detailLink));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(detailLink)).setup().get();
        TestApi.settle(600);
        detail.findViewById(R.id.tv_go).performClick();
        Intent link = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AiConversationActivity.class.getName(), resolve(link));

        // the conversation screen: the tutor's first turn shown and spoken
        AiConversationActivity screen = Robolectric.buildActivity(AiConversationActivity.class, new Intent(link)).setup().get();
        View list = screen.findViewById(R.id.conversation_recycler_view);
        await("the tutor's first turn", () -> shows(list, "What is your favourite fruit?"));
        assertTrue(FlyTTSManager.getInstance().isSpeaking());

        // the child taps the microphone and speaks; the recognised text is sent and answered
        View microphone = screen.findViewById(R.id.ai_record_microphone);
        say(microphone, "I like bananas");
        await("the answer", () -> shows(list, "I like bananas") && shows(list, "Great! What colour is it?"));
        View finished = screen.findViewById(R.id.ai_task_finish_layout);
        assertFalse(finished.isShown());
        say(microphone, "It is yellow");
        // the list's newest row, where the child scrolls to read it
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        await("the end", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(list, "Well done, you finished the topic!");
        });
        assertTrue(finished.isShown());
        assertFalse(microphone.isShown());

        // the next-topic dialog: "next" hands the finished topic back, and the list opens the level's next topic
        finished.performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        next.findViewById(R.id.dialog_next).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra(AiConversationActivity.Companion.getKEY_CONVERSATION_FINISH(), false));
        shadowOf(detail).receiveResult(link, shadowOf(screen).getResultCode(), result);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(topics).receiveResult(detailLink, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        Intent nextTopic = shadowOf(topics).getNextStartedActivityForResult().intent;
        assertEquals("Weather", ((TaskDetail) nextTopic.getParcelableExtra("data")).getTitle());
    }
}
