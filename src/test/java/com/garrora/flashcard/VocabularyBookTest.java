package com.garrora.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.flashcard.words.FavoriteWordsActivity;
import com.garrora.flashcard.words.VocabularyWordsActivity;
import com.garrora.flashcard.words.WordSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.sylanix.businesslib.base.BaseApplication;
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

import java.lang.reflect.Field;

/**
 * The vocabulary book (its scheme link, as Unity's scene 8 opens it) lists the words the user
 * has from the server, by study state, level and word type (the filters' popups); favourites list
 * the collected words, and a word added to or taken from the favourites shows there; the search
 * finds words by text, an empty search lists them all, and one that matches nothing shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class VocabularyBookTest {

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
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
    }

    /** The page of a scheme link or a started intent, resolved through the manifest. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(String.valueOf(intent), info);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<A> cls = (Class<A>) Class.forName(info.activityInfo.name);
        A page = Robolectric.buildActivity(cls, intent).setup().get();
        TestApi.settle(1500);
        return page;
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://flashcard" + path));
    }

    /** The rows the list shows (laid out on the screen), not only those its adapter holds. */
    private static int rows(Activity page) {
        RecyclerView list = page.findViewById(R.id.words_rv);
        return list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0;
    }

    /** Opens a filter's popup and picks the entry with this name. */
    private static void pick(Activity page, int filter, String name) {
        page.findViewById(filter).performClick();
        TestApi.settle(300);
        RecyclerView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.word_dropdown_recycler_view);
        entries.measure(0, 0);
        entries.layout(0, 0, 400, 400);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (name.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        TestApi.settle(1500);
    }

    /** The word page's favourite button: /v5/words-remember/collect-words. */
    private static void collect(int wordId, int action) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                TestApi.server().baseUrl() + "/v5/words-remember/collect-words?token=tok-lily-7f3a9c").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"uid\":10001,\"action\":" + action + ",\"words_id\":" + wordId + "}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("200"));
    }

    @Test
    public void vocabularyBookAndFavourites() throws Exception {
        signIn();
        VocabularyWordsActivity book = open(link("/words/vocabulary"));
        assertTrue(book instanceof VocabularyWordsActivity);
        // four words got: a shelf row after the fourth
        assertEquals(5, rows(book));
        TabLayout tabs = book.findViewById(R.id.word_tab_layout);
        tabs.getTabAt(2).select();
        TestApi.settle(300);
        assertEquals(3, rows(book)); // the two studied words and their shelf
        tabs.getTabAt(0).select();
        pick(book, R.id.words_all_level, "A绘本单词");
        assertEquals(2, rows(book)); // "run", the one word of level A, and its shelf
        pick(book, R.id.words_all_type, "动物");
        assertEquals(0, rows(book)); // no animal at level A
        assertEquals(View.VISIBLE, book.findViewById(R.id.tv_empty).getVisibility());

        book.findViewById(R.id.word_favorite).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        FavoriteWordsActivity favourites = open(next);
        assertEquals(2, rows(favourites)); // one word and its shelf

        collect(501, 1);
        collect(502, 2);
        collect(503, 1);
        try {
            assertEquals(3, rows(open(link("/words/favorite")))); // 501 and 503, then their shelf
        } finally {
            collect(501, 2);
            collect(503, 2);
            collect(502, 1);
        }
    }

    @Test
    public void searchByTextAndEmptySearch() throws Exception {
        signIn();
        WordSearchActivity search = open(link("/words/search"));
        assertEquals(5, rows(search)); // the empty search lists every word the user has
        EditText field = search.findViewById(R.id.word_search);
        field.performClick();
        field.setText("ca");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle(1500);
        assertEquals(2, rows(search));
        field.setText("zebra");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle(1500);
        assertEquals(0, rows(search)); // no word holds it
    }

    @Test
    public void searchWithoutTappingTheFieldFirst() throws Exception {
        signIn();
        WordSearchActivity search = open(link("/words/search"));
        EditText field = search.findViewById(R.id.word_search);
        field.setText("ca"); // the field took its focus without a click
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle(1500);
        assertEquals(2, rows(search));
    }
}
