/*
 * Robolectric tests drive the AI tutor's view model against a local test server that is started
 * once for the class. Each test signs a member in, then builds a conversation with talk(), which
 * replaces the shared vm field. The helpers await(), last(), lastRobot() and dump() all read that
 * field. say() feeds the recognizer's callbacks into vm the same way the recording view would.
 * After each test the current vm is destroyed before the process state is ended. The error test
 * also points the tutor at a port nothing listens on by swapping the AI_TUTOR_WS system property.
 */
package com.garrora.ai.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.ai.tutor.conversation.AiConversationActivity;
import com.garrora.ai.tutor.conversation.AiConversationBean;
import com.garrora.ai.tutor.conversation.AiConversationIntroductionActivity;
import com.garrora.ai.tutor.conversation.AiConversationViewModel;
import com.garrora.ai.tutor.conversation.ConversationState;
import com.garrora.ai.tutor.conversation.ConversationType;
import com.garrora.ai.tutor.conversation.RobotClickType;
import com.garrora.ai.tutor.data.AIConstants;
import com.garrora.ai.tutor.data.AIErrorCode;
import com.garrora.ai.tutor.data.CharacterStatus;
import com.garrora.ai.tutor.data.TaskDetail;
import com.garrora.ai.tutor.data.TaskLevel;
import com.garrora.ai.tutor.task.AiTopicListViewModel;
import com.garrora.ai.tutor.task.TaskDetailActivity;
import com.garrora.microphone.Microphone;
import com.google.gson.JsonElement;
import com.sylanix.businesslib.arouter.ARouterURI;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.stt.IRecognizerListener;
import com.sylanix.businesslib.stt.STTManager;
import com.sylanix.businesslib.tts.FlyTTSManager;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The AI tutor: a topic from the server, its detail page (by the ai scheme link), and the
 * spoken conversation with the tutor's WebSocket stand-in through the conversation screen's view
 * model: the child's speech (the speech-to-text stand-in hears the given text), each answer shown
 * and spoken, the rounds, teach-me tips, comments, feedback and the tutor's error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AiTutorTest {

    /**
     * The conversation of the running test. It is null until talk() is called, and each talk()
     * call overwrites it.
     */
    private AiConversationViewModel vm;

    @BeforeClass
    public static void server() {
        // Tests later read and change this server's data through TestApi.server(), for example the
        // feedback array and the used-turns object.
        TestApi.server();
    }

    @After
    public void endProcess() {
        // The field stays null when a test fails before talk(), for example in signIn().
        if (vm != null) {
            vm.onDestroy();
        }
        TestApi.endProcess();
    }

    /**
     * Routing, network setup and the saved user are rebuilt for each test, because endProcess()
     * runs after every test.
     */
    private static void signIn(int memberId, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        // The static flag is cleared before netRelatedInit() is called, so that call is not
        // treated as already done in this test.
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = memberId;
        user.token = token;
        // Requests carry the saved member id and token. An id the server doesn't know, such as
        // 424242, is what produces LOGIN_ERROR.
        DataManager.saveUserInfo(user);
    }

    private void await(String what, BooleanSupplier done) {
        // Polls up to 60 times with 100 ms settles, so a condition gets about 6 seconds to become
        // true before the assertion below fails.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            TestApi.settle(100);
        }
        // The condition is checked once more here. The failure message carries the conversation
        // dump only when a view model exists.
        assertTrue(what + " " + (vm == null ? "" : dump()), done.getAsBoolean());
    }

    private String dump() {
        StringBuilder b = new StringBuilder();
        // Prints one line per bubble: the user flag, type, state and content in brackets. This
        // text is the message of failed assertions.
        for (AiConversationBean c : vm.getConversationList()) b.append(c.isUser()).append(' ').append(c.getType()).append(' ').append(c.getState()).append(" [").append(c.getContent()).append("]\n");
        return b.toString();
    }

    /** The conversation as the screen starts it, with the extras of its link. */
    private AiConversationViewModel talk(String model, int taskId) {
        vm = new AiConversationViewModel();
        // The mode and task id are set before initWebSocket(), in the order the screen uses. The
        // third argument is passed empty.
        vm.setTaskModeAndId(model, taskId, "");
        vm.initWebSocket();
        return vm;
    }

    private AiConversationBean last() {
        List<AiConversationBean> list = vm.getConversationList();
        // Returns null on an empty list, so await conditions can test it before the first message
        // arrives.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private AiConversationBean lastRobot() {
        List<AiConversationBean> list = vm.getConversationList();
        // Walks back from the end past user bubbles, because the last bubble may still be the
        // child's own answer.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isUser()) return list.get(i);
        }
        return null;
    }

    /** The child presses the microphone and says the text: the recording view's and the screen's callbacks. */
    private void say(String text) {
        // The text is queued before listening starts, so the recognizer hears it. The list size is
        // taken first so the wait below can count the new bubbles.
        Microphone.say(text);
        int before = vm.getConversationList().size();
        STTManager.INSTANCE.startListening(new IRecognizerListener() {
            private long start;

            @Override public void onBeginOfSpeech() {
                // The start time set here gives the duration passed to onRecordingResult(), in
                // milliseconds.
                start = System.currentTimeMillis();
                vm.onRecordingStart();
            }

            @Override public void onEndOfSpeech() {
            }

            @Override public void onResult(String result, boolean isLast, boolean isStable) {
                // Only the final result reaches the view model, trimmed. Interim results are
                // ignored.
                if (isLast) vm.onRecordingResult(result.trim(), true, false, System.currentTimeMillis() - start);
            }

            @Override public void onError(Exception exception) {
                // A recognition error is reported as an empty result with the second flag false.
                vm.onRecordingResult("", false, false, System.currentTimeMillis() - start);
            }
        });
        // Needs at least two new bubbles, the child's and the tutor's, and a finished robot
        // bubble. For example, with 1 bubble before, the list must reach 3.
        await("the tutor answers " + text, () -> vm.getConversationList().size() > before + 1
                && lastRobot() != null && lastRobot().getState() == ConversationState.ROBOT_FINISH);
    }

    @Test
    public void topicDetailAndConversationToTheEnd() throws Exception {
        signIn(10004, "tok-noah-4d51aa");
        STTManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        AiTopicListViewModel topics = new AiTopicListViewModel();
        topics.requestTaskLevelList();
        await("topics", () -> topics.getTaskLevelList().getValue() != null);
        // The levels must come back in this order, and the first pre-A1 topic is the one the rest
        // of the test uses.
        assertEquals(List.of(TaskLevel.PRE_A1, TaskLevel.A1, TaskLevel.A2), topics.getTaskLevelList().getValue().getLevelList());
        TaskDetail fruit = topics.getTaskDetailList(TaskLevel.PRE_A1).get(0);
        assertEquals("Fruit", fruit.getTitle());

        // The "ai" scheme link must resolve through the manifest to the detail page. Its extras
        // carry the topic and the availability flag.
        Intent link = new Intent(Intent.ACTION_VIEW, ARouterURI.formatUri("ai", "/aitutor/topicdetail", null))
                .putExtra("data", fruit).putExtra(AIConstants.Companion.getAI_IS_AVAILABLE(), true);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(TaskDetailActivity.class.getName(), info.activityInfo.name);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, link).setup().get();
        assertEquals("Fruit", ((TextView) detail.findViewById(com.garrora.studyflow.R.id.tv_title)).getText().toString());
        assertEquals("Talk about Fruit in 2 rounds",
                ((TextView) detail.findViewById(com.garrora.studyflow.R.id.tv_description)).getText().toString());
        // Settles before tapping go, so the page's startup work has run.
        TestApi.settle(600);
        detail.findViewById(com.garrora.studyflow.R.id.tv_go).performClick();
        // The conversation screen is started for a result, so it is read from the for-result
        // queue.
        Intent conversation = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AiConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(conversation, 0).activityInfo.name);

        // The mode and task id come from the extras of the intent the detail page started.
        talk(conversation.getStringExtra(AiConversationActivity.Companion.getKEY_CONVERSATION_MODEL()),
                conversation.getIntExtra(AiConversationActivity.Companion.getKEY_CONVERSATION_TASK_ID(), 0));
        await("the first question", () -> last() != null && "What is your favourite fruit?".equals(last().getContent()));
        assertTrue(FlyTTSManager.getInstance().isSpeaking());

        say("I like apples");
        assertEquals(dump(), "Great! What colour is it?", lastRobot().getContent());
        // Progress counts correct rounds: 1 after the first of this topic's two rounds.
        assertEquals(1, vm.getTaskNotify().getValue().getProgress());
        assertEquals(CharacterStatus.SPEAKING, vm.getCharacterNotify().getValue().getStatus());
        assertFalse(vm.isTaskFinish());

        say("It is red");
        assertEquals("Well done, you finished the topic!", lastRobot().getContent());
        assertTrue(vm.isTaskFinish());
        // the next topic list shows the topic done
        topics.requestTaskLevelList();
        await("the topic done", () -> topics.getTaskDetailList(TaskLevel.PRE_A1).get(0).getComplete_time() > 0);
    }

    @Test
    public void freeChatFromTheIntroduction() throws Exception {
        signIn(10004, "tok-noah-4d51aa");
        STTManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AiConversationIntroductionActivity.class)
                .putExtra(AIConstants.Companion.getAI_IS_AVAILABLE(), true);
        AiConversationIntroductionActivity intro = Robolectric.buildActivity(AiConversationIntroductionActivity.class, open).setup().get();
        TestApi.settle(600);
        intro.findViewById(com.garrora.studyflow.R.id.tv_start).performClick();
        Intent conversation = shadowOf(intro).getNextStartedActivity();
        assertEquals(AiConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(conversation, 0).activityInfo.name);
        assertTrue(intro.isFinishing());

        // Free chat has no topic, so the task id is 0.
        talk(conversation.getStringExtra(AiConversationActivity.Companion.getKEY_CONVERSATION_MODEL()), 0);
        await("the greeting", () -> last() != null && "Hi! What would you like to talk about?".equals(last().getContent()));
        say("I like cats");
        assertEquals(dump(), "Great! Tell me more about it.", lastRobot().getContent());
        assertFalse(vm.isTaskFinish());
    }

    @Test
    public void wrongAnswerTeachMeCommentFeedbackAndEmptySpeech() throws Exception {
        signIn(10002, "tok-max-21b8e0");
        STTManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        talk("task", 301);
        // Any finished robot bubble counts, since this topic's first question is not checked here.
        await("the first question", () -> last() != null && last().getState() == ConversationState.ROBOT_FINISH);

        // a wrong answer: asked again, and the tutor teaches the sample answers
        say("I have a dog");
        // After a wrong answer the tutor's last bubble is the tips, and progress stays at 0.
        await("the tips", () -> last().getType() == ConversationType.ROBOT_TIPS);
        assertEquals(List.of("I like apples.", "My favourite fruit is bananas."), last().getTips());
        assertEquals(0, vm.getTaskNotify().getValue().getProgress());

        // the child's answer commented
        List<AiConversationBean> list = vm.getConversationList();
        AiConversationBean answer = null;
        for (AiConversationBean b : list) {
            if (b.isUser() && "I have a dog".equals(b.getContent())) answer = b;
        }
        assertNotNull(dump(), answer);
        // The comment is requested with the child's bubble and its index in the list.
        vm.onRobotClick(RobotClickType.USER_CHECK_COMMENT, answer, list.indexOf(answer));
        await("the comment", () -> {
            for (AiConversationBean b : vm.getConversationList()) {
                if (b.getState() == ConversationState.USER_COMMENT_FINISH) return true;
            }
            return false;
        });

        // feedback on the tutor's message reaches the server
        AiConversationBean question = vm.getConversationList().get(0);
        vm.onRobotClick(RobotClickType.FEEDBACK, question, 0);
        await("the feedback", () -> {
            // The feedback counts only when the server holds an entry with this member's id and
            // the question's exact text.
            for (JsonElement e : TestApi.server().data().array("ai_tutor_feedback")) {
                if (e.getAsJsonObject().get("member_id").getAsLong() == 10002
                        && e.getAsJsonObject().get("content").getAsString().equals(question.getContent())) return true;
            }
            return false;
        });

        // nothing said: the bubble says sending failed
        vm.onRecordingStart();
        // An empty result with the second flag true leaves the new bubble in USER_SEND_FAILED.
        vm.onRecordingResult("", true, false, 100);
        assertEquals(ConversationState.USER_SEND_FAILED, last().getState());
    }

    @Test
    public void errorCodesOfTheTutor() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        talk("task", 999);
        await("an unknown topic", () -> vm.getErrorCode().getValue() == AIErrorCode.INVALID_TASK);
        // Each conversation is destroyed before talk() replaces vm, since endProcess() destroys
        // only the last one.
        vm.onDestroy();

        talk("exam", 301);
        await("an unknown mode", () -> vm.getErrorCode().getValue() == AIErrorCode.MODE_ERROR);
        vm.onDestroy();

        // Marks 20 used turns for member 10001. The finally block removes the mark so other tests
        // keep their turns.
        TestApi.server().data().object("ai_tutor_used").addProperty("10001", 20);
        try {
            talk("task", 301);
            await("no turns left", () -> vm.getErrorCode().getValue() == AIErrorCode.NOT_ENOUGH_COUNT);
            assertEquals(Integer.valueOf(0), vm.getAvailableCount().getValue());
            vm.onDestroy();
        } finally {
            TestApi.server().data().object("ai_tutor_used").remove("10001");
        }

        // a member the tutor doesn't know
        signIn(424242, "tok-none");
        talk("task", 301);
        await("not signed in", () -> vm.getErrorCode().getValue() == AIErrorCode.LOGIN_ERROR);
        vm.onDestroy();

        // the server can't be reached: three reconnects, then the tutor gives up
        String url = System.getProperty("AI_TUTOR_WS");
        int port;
        // Binding to port 0 picks a free loopback port. Closing the socket leaves nothing
        // listening there, so each connection attempt is refused.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        System.setProperty("AI_TUTOR_WS", "ws://127.0.0.1:" + port + "/ai_tutor/ai_tutor");
        try {
            talk("task", 301);
            await("reconnect failed", () -> vm.getErrorCode().getValue() == AIErrorCode.RECONNECT_FAILED);
        } finally {
            System.setProperty("AI_TUTOR_WS", url);
        }
    }
}
