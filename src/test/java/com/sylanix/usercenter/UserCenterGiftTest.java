/*
 * Walks from the user centre home through the bonus page to the gift-card list, redeems codes in
 * the bind dialog, and checks the member's VIP days directly in the server's data. A second test
 * opens the coupon list and counts its rows. The server starts once for the class, and each test
 * gets a fresh start and Lily's sign-in in @Before. vipDays reads the server's record while
 * holding its data lock, so the count is never read in the middle of a request changing it.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.new_version.UserCenterGiftNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Gift cards redeemed with a code the server checks, and the member's coupons. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterGiftTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        // Clears dialogs left by an earlier test, so getLatestDialog returns this test's bind
        // dialog.
        ShadowDialog.reset();
        UserCenterTestSupport.begin();
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void aGiftCardCodeIsCheckedByTheServer() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_coupon).performClick();
        UserCenterTestSupport.settle(500);
        Activity bonus = UserCenterTestSupport.next();
        // The bonus page also has a view with id uc_coupon: the first click opens the bonus page,
        // and this click, on that page, opens the gift list.
        bonus.findViewById(R.id.uc_coupon).performClick();
        UserCenterTestSupport.settle(500);
        UserCenterGiftNewActivity gifts = (UserCenterGiftNewActivity) UserCenterTestSupport.next();
        RecyclerView cards = gifts.findViewById(R.id.gifts_recycler_view);
        // Lily starts with one card in the list.
        assertEquals(1, cards.getAdapter().getItemCount());
        // The current days are captured before any redemption, so later checks are relative to
        // them: with d days, a valid card must leave d + 90.
        int days = vipDays();

        gifts.findViewById(R.id.change_gift).performClick();
        UserCenterTestSupport.settle(600);
        Dialog bind = ShadowDialog.getLatestDialog();
        EditText code = bind.findViewById(R.id.gift_bind_code);

        // A wrong code is refused: the dialog stays and nothing is added.
        code.setText("GIFT0000WRONG000");
        bind.findViewById(R.id.gift_bind_confirm).performClick();
        // The server's reason is told in the dialog, not replaced by a second callback's.
        UserCenterTestSupport.settle(1500);
        assertEquals("兑换码不存在", ((TextView) bind.findViewById(R.id.gift_bind_error)).getText().toString());
        assertTrue(bind.isShowing());
        assertEquals(days, vipDays());

        code.setText("GIFT2026READ0001");
        UserCenterTestSupport.settle(600);
        bind.findViewById(R.id.gift_bind_confirm).performClick();
        UserCenterTestSupport.settle(1500);
        assertEquals(days + 90, vipDays());
        // A redeemed code closes the dialog, while the refused one above left it open.
        assertTrue(!bind.isShowing());
        // A card is redeemed once: the same code again is refused.
        gifts.findViewById(R.id.change_gift).performClick();
        UserCenterTestSupport.settle(600);
        // The first dialog was dismissed, so the repeat attempt needs the newly shown one.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.gift_bind_code)).setText("GIFT2026READ0001");
        again.findViewById(R.id.gift_bind_confirm).performClick();
        UserCenterTestSupport.settle(1500);
        assertTrue(again.isShowing());
        assertEquals(days + 90, vipDays());
        // The list is fetched again with the new card.
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredCouponIsNotUsable() throws Exception {
        Activity coupons = UserCenterTestSupport.open("/usercenter/coupon");
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        // One coupon still usable, one expired.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Looks up the record for Lily's token and returns its vip_left_days as an int.
     */
    private static int vipDays() {
        synchronized (UserCenterTestSupport.server().data().lock()) {
            return UserCenterTestSupport.server().data().userByToken(LILY_TOKEN).get("vip_left_days").getAsInt();
        }
    }
}
