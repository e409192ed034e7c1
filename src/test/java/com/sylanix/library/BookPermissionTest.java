package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.corewords.data.BookDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lock check the book screens rest on (BookDetails.hasBookPermission, checkId): the server
 * signs "bookId_x_permission" with the user's play key (itself sent under the app's key, as the
 * protocol has it); only a positive permission of the signed book opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPermissionTest {

    private static final String PLAY_KEY = "k3y-for-tests-16";

    @Before
    public void signedIn() throws Exception {
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        user.ai_lesson_key = sign(PLAY_KEY, "YOUR_AES_KEY_16B");
        DataManager.saveUserInfo(user);
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** The server's side of the protocol: AES/CBC with the key as IV, Base64. */
    private static String sign(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = key.getBytes("UTF-8");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private static BookDetails book(String signed) throws Exception {
        return new Gson().fromJson("{\"id\":42,\"signCheck\":\"" + sign(signed, PLAY_KEY) + "\"}", BookDetails.class);
    }

    @Test
    public void unlockedBookOpensOnlyForItsOwnId() throws Exception {
        BookDetails book = book("42_x_1");
        assertTrue(book.hasBookPermission());
        assertEquals(42, book.getSignCheckBookId());
        assertTrue(book.checkId(42));
        assertFalse(book.checkId(43));
    }

    @Test
    public void lockedOrUnreadablePermissionStaysShut() throws Exception {
        assertFalse(book("42_x_0").hasBookPermission());
        assertFalse(book("42_x_vip").hasBookPermission());
        assertFalse(book("42").hasBookPermission());
    }
}
