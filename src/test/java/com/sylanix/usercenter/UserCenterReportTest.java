/*
 * Opens the learning report, its total and month tabs, the home's report preview, and the
 * account's purchase history, and checks the figures the server computed from its seeded reports.
 * Two helpers read what a page shows. layOut gives a RecyclerView a fixed size so it binds its
 * rows. texts walks the view tree and collects every TextView's text, one per line, laying out
 * each nested list before reading it. The preview test adds a report dated today to the server's
 * data and removes it in finally, so later tests see the seed unchanged.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.mvp.report_book_infor.read.view.UserCenterReportBookInforReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learning report and a book's report, and the purchase history, computed by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterReportTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        UserCenterTestSupport.begin();
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void theLastDaysBooksAndOneBooksReport() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_main_board_study_report).performClick();
        UserCenterTestSupport.settle(500);
        Activity report = UserCenterTestSupport.next();
        RecyclerView books = report.findViewById(R.id.recl_user_center_report_book);
        // The last day with reports (2026-12-08) has two: a PK and a read-along.
        assertEquals(2, books.getAdapter().getItemCount());
        // A list that was never measured has no bound rows, so it is laid out before a row is
        // fetched by position.
        layOut(books);
        // Position 1 is the second report of that day, and it must open the read-along report's
        // page.
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        UserCenterTestSupport.settle(500);
        Activity read = UserCenterTestSupport.next();
        assertTrue(read instanceof UserCenterReportBookInforReadActivity);
        // The read-along page lists the book's words, joined by the Chinese list comma.
        assertTrue(texts(read.getWindow().getDecorView()).contains("sun、hot"));
    }

    @Test
    public void theTotalTabCountsEveryReportAndTheMonthTabNamesItsDays() throws Exception {
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        home.findViewById(R.id.uc_main_board_study_report).performClick();
        UserCenterTestSupport.settle(500);
        Activity report = UserCenterTestSupport.next();
        report.findViewById(R.id.rb_user_center_report_total).performClick();
        UserCenterTestSupport.settle(500);
        // Lily's three reports on two days (2026-12-07 and 2026-12-08).
        assertEquals("3", text(report, R.id.user_center_report_infor_book));
        assertEquals("2Days", text(report, R.id.lv_user_center_report_toatl_day));

        report.findViewById(R.id.rb_user_center_report_month).performClick();
        UserCenterTestSupport.settle(500);
        // The month tab's label names the month's first and last day.
        assertEquals("12月01日-12月31日累计学习时长", text(report, R.id.user_center_report_infor_date));
        assertEquals("3", text(report, R.id.user_center_report_infor_book));
    }

    /**
     * Reads the text of the view with this id; the id must name a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePreviewCountsTodaysAndThisWeeksReports() throws Exception {
        // A read-along report today: 10 minutes, 50 words.
        com.google.gson.JsonObject today = new com.google.gson.JsonObject();
        today.addProperty("member_id", LILY);
        today.addProperty("report_sn", "R-today");
        today.addProperty("type", 2);
        // The date is the device's current day, so the report counts toward both today's and this
        // week's figures.
        today.addProperty("date", java.time.LocalDate.now().toString());
        today.addProperty("book_name", "Today's Book");
        today.addProperty("score", 90);
        // The duration is in seconds: 600 seconds show as 10 minutes below.
        today.addProperty("duration", 600);
        today.addProperty("words_num", 50);
        synchronized (UserCenterTestSupport.server().data().lock()) {
            UserCenterTestSupport.server().data().array("reports").add(today);
        }
        String shown;
        // The finally block removes the added report even when opening or reading the page fails.
        try {
            Activity preview = UserCenterTestSupport.open("/usercenter/report_preview");
            shown = texts(preview.getWindow().getDecorView());
        } finally {
            synchronized (UserCenterTestSupport.server().data().lock()) {
                UserCenterTestSupport.server().data().array("reports").remove(today);
            }
        }
        // texts writes each TextView on its own line, so the value, its unit and its label come
        // out as "10", "分" and "累计学习" on three lines.
        assertTrue(shown, shown.contains("10\n分\n累计学习"));
        assertTrue(shown, shown.contains("50\n个\n掌握单词"));
        // The week tab's bars, this week's last: 1 book.
        assertTrue(shown, shown.contains("阅读绘本"));
    }

    @Test
    public void purchaseHistoryFromTheAccount() throws Exception {
        Activity account = UserCenterTestSupport.open("/usercenter/account_new_version");
        account.findViewById(R.id.account_buy_detail).performClick();
        UserCenterTestSupport.settle(500);
        Activity history = UserCenterTestSupport.next();
        // The history page must show the annual membership purchase.
        assertTrue(texts(history.getWindow().getDecorView()).contains("年卡会员"));
    }

    /**
     * Measures the list at exactly 1080 by 20000 and lays it out there; the tall height lets rows
     * far down the list be bound as well.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Depth-first, in child order; each TextView's text is followed by a newline, and other views
     * add nothing themselves.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof RecyclerView) {
                    // A list that has not been laid out has no row views, so it is laid out before
                    // its children are read.
                    layOut((RecyclerView) g.getChildAt(i));
                }
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
