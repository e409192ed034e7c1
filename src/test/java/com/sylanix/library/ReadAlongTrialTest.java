package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.garrora.studyflow.vm.FlowHomeRepository;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.factory.IReadProductV5;
import com.sylanix.library.mvp.bookreadfollow.factory.ReadFollowProductV5;
import com.sylanix.library.mvp.bookreadfollow.factory.ReadModeFactory;
import com.sylanix.library.mvp.bookreadfollow.factory.ReadOnlyProductV5;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The trial rule of the V5 read-along (the pages phonics opens): ReadModeFactory picks the product by the book
 * event's mode; a book the server does not open to the child is intercepted, and the follow and read products stop
 * it at the server's non-VIP page counts (abNonVipConf, saved as the home saves the config), or at the built-in
 * limits without them; an open book is not intercepted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongTrialTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** Signs the user in with the play key the server signs the books' permissions with. */
    private static void begin(long memberId, String token) throws Exception {
        LibraryTestSupport.begin(memberId, token);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        UserEntity user = DataManager.getUserInfo();
        user.ai_lesson_key = Base64.encodeToString(cipher.doFinal("lib-play-key-016".getBytes("UTF-8")), Base64.NO_WRAP);
        DataManager.saveUserInfo(user);
    }

    private static BookDetails book(int id, int memberId) {
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        vm.getBookDetail(id, memberId);
        TestApi.settle(1500);
        BookDetails book = vm.getBookDetail().getValue();
        assertNotNull(book);
        return book;
    }

    private static IReadProductV5 product(String mode, BookDetails book) {
        IReadProductV5 product = ReadModeFactory.createV5(mode);
        BookReadFollowParamsV5 params = new BookReadFollowParamsV5();
        params.setBookDetail(book);
        product.attachV5Info(params);
        return product;
    }

    @Test
    public void paidBookStopsANonMemberAtTheServersTrialPages() throws Exception {
        begin(10002, "tok-max-21b8e0");
        BookDetails paid = book(3002, 10002);
        IReadProductV5 follow = product("follow", paid);
        IReadProductV5 read = product("read", paid);
        assertTrue(follow instanceof ReadFollowProductV5);
        assertTrue(read instanceof ReadOnlyProductV5);
        assertTrue(follow.processInterceptTrial());
        assertTrue(read.processInterceptTrial());
        // A config without the non-VIP section: the built-in limits.
        DataManager.saveConfigData(new ConfigResponse());
        assertEquals(2, ((ReadFollowProductV5) follow).getTrialLimitPageCount());
        assertEquals(3, ((ReadOnlyProductV5) read).getTrialLimitPageCount());

        ApiResponse<ConfigResponse> config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new FlowHomeRepository().requestConfigData(cont));
        DataManager.saveConfigData(config.data);
        assertEquals(Integer.parseInt(config.data.abNonVipConf.getReadBookPage()),
                ((ReadFollowProductV5) follow).getTrialLimitPageCount());
        assertEquals(Integer.parseInt(config.data.abNonVipConf.getListenBookPage()),
                ((ReadOnlyProductV5) read).getTrialLimitPageCount());

        assertFalse(product("follow", book(3001, 10002)).processInterceptTrial());
    }

    @Test
    public void memberReadsThePaidBookWhole() throws Exception {
        begin(10001, "tok-lily-7f3a9c");
        assertFalse(product("follow", book(3002, 10001)).processInterceptTrial());
    }
}
