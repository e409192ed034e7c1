package com.garrora.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.garrora.flashcard.net.entity.ItemResp;
import com.garrora.flashcard.recite.words.ReciteWordMainActivity;
import com.garrora.flashcard.recite.words.ReciteWordsActivity;
import com.garrora.flashcard.view.LetterOptionView;
import com.garrora.flashcard.view.PictureOptionView;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.CardInfo;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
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

/**
 * A scanned flashcard's word page (/flashcard/remember, as the scan opens it), its exercises
 * answered, the word reported finished, and on leaving the day's report (/flashcard/report); the
 * recite-words page (/reciteWord/main) shows the plan, and its practice (/reciteWord/practice)
 * takes the new words' exercises, the reading one scored by the speech stand-in, and the stage is
 * saved by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static void signIn(int memberId, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The page that the last navigation started. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from) throws Exception {
        TestApi.settle(500);
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        A page = (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        TestApi.settle(1500);
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean answer(Activity page) {
        return answer(page, true);
    }

    /** Taps the right (or a wrong) option of the exercise shown, if it is a choice, and waits. */
    private static boolean answer(Activity page, boolean right) {
        ViewGroup pictures = page.findViewById(R.id.cl_option_container);
        ViewGroup letters = page.findViewById(R.id.option_container);
        ViewGroup options = pictures != null ? pictures : letters;
        if (options == null) {
            return false;
        }
        for (int i = 0; i < options.getChildCount(); i++) {
            View v = options.getChildAt(i);
            ItemResp option = v instanceof PictureOptionView ? ((PictureOptionView) v).getData()
                    : ((LetterOptionView) v).getOptionData();
            if (v.getVisibility() == View.VISIBLE && option != null && option.isTargetAnswer() == right) {
                v.performClick();
                break;
            }
        }
        TestApi.settle(2800);
        return true;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject member(String section, String id) {
        synchronized (TestApi.server().data().lock()) {
            return TestApi.server().data().object(section).getAsJsonObject(id).deepCopy();
        }
    }

    @Test
    public void scannedFlashcardIsLearntAndReported() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        // the card of a scanned code, as the scan reads it
        CardInfo card = new com.google.gson.Gson().fromJson(
                "{\"level\":\"aa\",\"word\":\"cat\",\"versionCode\":1,\"wordId\":501}", CardInfo.class);
        ARouter.getInstance().build("/flashcard/remember").withParcelable("data", card).navigation();
        FlashRememberActivity page = next(null);
        assertEquals("cat", text(page, R.id.tv_word));
        assertEquals("n. 猫；猫科动物", text(page, R.id.tv_translate));

        page.findViewById(R.id.iv_next).performClick();
        TestApi.settle(800);
        assertTrue(answer(page)); // pick the picture
        assertTrue(answer(page)); // the missing letter
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        assertTrue(member("word_members", "10001").getAsJsonObject("flash_days").getAsJsonArray(today)
                .contains(new com.google.gson.JsonPrimitive(501)));

        page.onBackPressed();
        TestApi.settle(1500);
        Dialog exit = ShadowDialog.getLatestDialog();
        withText(exit.getWindow().getDecorView(), "确认").performClick();
        WordStudyReportActivity report = next(null);
        assertEquals("1个", text(report, R.id.tv_total_words));
        assertEquals("cat", text(report, R.id.tv_words));

        // the card to share says what each of its figures is
        report.findViewById(R.id.btn_share).performClick();
        TestApi.settle(800);
        View shared = report.getWindow().getDecorView(); // the popup lies over the report in its window
        View days = withText(shared, "坚持天数");
        assertEquals("1", ((TextView) ((ViewGroup) days.getParent()).findViewById(R.id.tv_total_days_value)).getText().toString());
        View words = withText(shared, "已学单词");
        assertEquals("1", ((TextView) ((ViewGroup) words.getParent()).findViewById(R.id.tv_total_words_value)).getText().toString());
    }

    private static boolean finishedToday(int wordId) {
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject days = member("word_members", "10001").getAsJsonObject("flash_days");
        return days != null && days.has(today) && days.getAsJsonArray(today).contains(new com.google.gson.JsonPrimitive(wordId));
    }

    /** A wrong answer comes back after the others; the word is finished only when it is right. */
    @Test
    public void wrongExerciseIsAskedAgainBeforeTheWordIsFinished() throws Exception {
        signIn(10001, "tok-lily-7f3a9c");
        CardInfo card = new com.google.gson.Gson().fromJson(
                "{\"level\":\"aa\",\"word\":\"dog\",\"versionCode\":1,\"wordId\":502}", CardInfo.class);
        ARouter.getInstance().build("/flashcard/remember").withParcelable("data", card).navigation();
        FlashRememberActivity page = next(null);
        page.findViewById(R.id.iv_next).performClick();
        TestApi.settle(800);
        assertTrue(answer(page, false)); // the picture, wrong: it stays
        assertTrue(answer(page, true)); // then right
        assertTrue(page.findViewById(R.id.option_container) != null);
        assertTrue(answer(page, true)); // the letter
        assertTrue(page.findViewById(R.id.cl_option_container) != null); // the picture again
        assertTrue(!finishedToday(502));
        assertTrue(answer(page, true));
        assertTrue(finishedToday(502));
    }

    @Test
    public void reciteWordsPracticeIsScoredAndSaved() throws Exception {
        signIn(10004, "tok-noah-4d51aa");
        ARouter.getInstance().build("/reciteWord/main").navigation();
        ReciteWordMainActivity main = next(null);
        assertEquals("0/54", text(main, R.id.tv_studied_number).replaceAll("[^0-9/]", ""));
        main.findViewById(R.id.iv_entrance).performClick();
        ReciteWordsActivity practice = next(main);

        // two new words: their pictures, then their letters and reading aloud (said right), to 查看报告
        com.garrora.start.HostMicrophone.install();
        View report = null;
        for (int i = 0; i < 10 && report == null; i++) {
            com.garrora.microphone.Microphone.say("cat dog"); // for a reading that comes next
            if (!answer(practice)) {
                TestApi.settle(3000); // read aloud: the word's sound, then the recording by itself
            }
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                report = report != null || !d.isShowing() ? report : withText(d.getWindow().getDecorView(), "查看报告");
            }
        }
        JsonObject plan = member("recite_members", "10004");
        assertEquals(2, plan.getAsJsonArray("studied").size()); // cat and dog, the new words' stage saved
        assertEquals(1, plan.getAsJsonArray("days").size());
        report.performClick();
        TestApi.settle(1500);
        assertEquals("2", text(practice, R.id.tv_total_words)); // the report's share card
    }

    /** Read aloud: the word's sound plays, then the recording starts by itself (no tap). */
    @Test
    public void reciteReadAloudRecordsAfterTheWordsSound() throws Exception {
        signIn(10004, "tok-noah-4d51aa");
        ARouter.getInstance().build("/reciteWord/main").navigation();
        ReciteWordMainActivity main = next(null);
        main.findViewById(R.id.iv_entrance).performClick();
        ReciteWordsActivity practice = next(main);
        for (int i = 0; i < 4; i++) {
            answer(practice); // the two words' pictures, then their letters
        }
        com.sylanix.lib.widget.recording.view.RecordingViewImpl record = practice.findViewById(R.id.ivRecord);
        assertNotNull(record);
        boolean recorded = false;
        for (int i = 0; i < 30 && !recorded; i++) {
            TestApi.settle(200);
            recorded = record.isRecording();
        }
        assertTrue(recorded);
    }
}
