package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadViewModel;
import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.library.uniform.ChallengeType;
import com.sylanix.library.uniform.IStageDataPolicy;
import com.sylanix.library.uniform.StudyStage;
import com.sylanix.native_lib.NativeLib;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lesson of book 1001 (challenge 3001) as StudyFlowViewModelV3 runs it once the book is on the device
 * (fetched with the library's downloader): its stages in the order the view model builds them (listen, read
 * aloud, then practice: the lesson has exercises, so the book's detail says it has challenge answers; the words
 * stage is left out for a book without words), each stage's result posted to the server when it is submitted,
 * and the end of the lesson signalled after the last stage.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowStagesTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    static void begin(int member, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = member;
        user.token = token;
        // The key that decodes the books' lock marks, as sign-in hands it over (see BookPermissionTest).
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        user.ai_lesson_key = Base64.encodeToString(cipher.doFinal("lib-play-key-016".getBytes("UTF-8")), Base64.NO_WRAP);
        DataManager.saveUserInfo(user);
        TestApi.settle(300);
    }

    /** The book's package through the library's download and unpack, as the download page runs them. */
    static void download(String bookId) {
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("API_HOST") + "/library/books/b" + bookId + ".zip";
        String name = BookSrcFileHelper.getDownloadFileName(url);
        String zip = BookSrcFileHelper.getZipPath(app, false, bookId, name);
        BookDownloadViewModel vm = new BookDownloadViewModel();
        vm.downloadFile(url, zip);
        for (int i = 0; i < 40 && vm.getDownloadResult().getValue() == null; i++) {
            TestApi.settle(100);
        }
        String[] error = {null};
        new BookDownloadModel(null).unzip(zip, BookSrcFileHelper.getUnzipFilePath(app, false, bookId, name),
                NativeLib.getZipPassword(app)).subscribe(e -> error[0] = e);
        for (int i = 0; i < 30 && error[0] == null; i++) {
            TestApi.settle(100);
        }
        assertEquals("", error[0]);
    }

    private static int results(int challengeId, int stageType) {
        int n = 0;
        for (JsonElement e : TestApi.server().data().array("study_results")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("challenges_id").getAsInt() == challengeId && o.get("stage_type").getAsInt() == stageType) {
                n++;
            }
        }
        return n;
    }

    /** Lily's lesson of a book, its book downloaded and its exercises fetched (until its first stage is set). */
    private static StudyFlowViewModelV3 lesson(int bookId, int challengeId) throws Exception {
        begin(10001, "tok-lily-7f3a9c");
        download(String.valueOf(bookId));
        StudyFlowViewModelV3 vm = new StudyFlowViewModelV3();
        vm.setChallengeType(ChallengeType.BOOK);
        vm.setBookId(bookId);
        vm.setChallengeId(challengeId);
        vm.fetchExerciseData();
        for (int i = 0; i < 40 && vm.getCurrentPolicy().getValue() == null; i++) {
            TestApi.settle(100);
        }
        return vm;
    }

    @Test
    public void lessonRunsItsStagesInOrderAndPostsEachResult() throws Exception {
        StudyFlowViewModelV3 vm = lesson(1001, 3001);
        String why = vm.getErrorData().getValue() == null ? "" : vm.getErrorData().getValue().getThrowable().getMessage();
        assertEquals(why + " " + TestApi.server().requests(),
                Arrays.asList(StudyStage.BOOK_READ, StudyStage.WORD_PREVIEW, StudyStage.BOOK_READ_FOLLOW, StudyStage.PRACTICE),
                vm.getStageTypes());
        assertEquals(StudyStage.BOOK_READ, vm.getCurrentPolicy().getValue().getStudyStage());
        assertEquals("学单词", vm.getNextStudyStage(StudyStage.BOOK_READ));

        // The book's words (from the word bank) make the words stage.
        vm.getNextStageData();
        TestApi.settle(200);
        assertEquals(StudyStage.WORD_PREVIEW, vm.getCurrentPolicy().getValue().getStudyStage());
        vm.getNextStageData();
        TestApi.settle(200);
        assertEquals(StudyStage.BOOK_READ_FOLLOW, vm.getCurrentPolicy().getValue().getStudyStage());
        vm.getNextStageData();
        TestApi.settle(200);
        IStageDataPolicy<?> practice = vm.getCurrentPolicy().getValue();
        assertEquals(StudyStage.PRACTICE, practice.getStudyStage());
        // Its exercises, each on a page of its own type (the reading is a stage, no exercise).
        assertEquals(3, practice.getStageData().size());
        assertEquals(com.garrora.studyflow.entity.PageType.EXERCISE_1,
                ((com.garrora.studyflow.entity.Exercise) practice.getStageData().get(0)).getPageType());

        int before = results(3001, StudyStage.PRACTICE.getOrder());
        vm.submitStageData(practice);
        for (int i = 0; i < 30 && vm.getCommitStageDataResult().getValue() == null; i++) {
            TestApi.settle(100);
        }
        assertSame(practice, vm.getCommitStageDataResult().getValue());
        assertEquals(before + 1, results(3001, StudyStage.PRACTICE.getOrder()));

        vm.getNextStageData();
        TestApi.settle(200);
        assertNotNull(vm.getMNoMoreData().getValue());
        assertEquals(ChallengeType.BOOK, vm.getMNoMoreData().getValue().getChallengeType());
    }

    /** The map's other books (here "A Box of Crayons", lesson 3011) have their lesson's exercises too. */
    @Test
    public void mapBookLessonEndsInItsPractice() throws Exception {
        StudyFlowViewModelV3 vm = lesson(1011, 3011);
        assertEquals(TestApi.server().requests().toString(), StudyStage.PRACTICE,
                vm.getStageTypes().get(vm.getStageTypes().size() - 1));
    }
}
