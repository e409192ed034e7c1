/*
 * Checks that PdLoginHelper takes the login the launcher publishes through a content provider and
 * trades it with the test server for an app token. The nested Launcher provider answers every
 * query with the one row held in its static field, so the test sets that row, lets
 * checkLoginStatus read it and checkLoginToken send it, and then reads the server's data for the
 * token issued. A second row with another token must leave the local token empty.
 */
package com.sylanix.businesslib.pdaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.host.TestApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pad login: the launcher's login (its content provider) is checked with the pad account service. */
@RunWith(RobolectricTestRunner.class)
public class PdLoginHelperTest {

    /**
     * Shared by the whole class and set once before any test; the assertions read the tokens the
     * server recorded in its data.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApi.server();
    }

    @AfterClass
    public static void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void launcherLoginIsExchangedForAnAppTokenAndAWrongOneIsRefused() {
        PdLoginHelper helper = PdLoginHelper.getInstance();
        // Values go in the provider's column order (client_id, tal_id, tal_token), because query
        // adds this array as one row.
        Launcher.row = new String[] {"pad-client-311", "T20001", "pad-launcher-tok-5e61"};
        // Registers Launcher with Robolectric under this authority, so queries to that authority
        // reach query below.
        Robolectric.setupContentProvider(Launcher.class, "com.xmbs.launcher.provider");
        helper.checkLoginStatus(RuntimeEnvironment.getApplication());
        assertTrue(helper.isPadLogin());

        helper.checkLoginToken();
        // Issued app tokens are the keys of app_tokens, under the entry named by the launcher
        // token sent.
        JsonObject issued = server.data().object("pad_accounts")
                .getAsJsonObject("pad-launcher-tok-5e61").getAsJsonObject("app_tokens");
        assertTrue(issued.has(helper.getLocalToken()));

        // Only the static row changes; the registered provider reads it again on the next query,
        // so no new registration is needed.
        Launcher.row = new String[] {"pad-client-311", "T20001", "expired-token"};
        helper.checkLoginStatus(RuntimeEnvironment.getApplication());
        helper.checkLoginToken();
        assertEquals("", helper.getLocalToken());
    }

    /** The pad launcher's provider of its login (client id, tal id, tal token). */
    public static class Launcher extends ContentProvider {
        /**
         * Read at each query, so a change takes effect on the next call; MatrixCursor.addRow
         * throws IllegalArgumentException unless it holds exactly three values.
         */
        static String[] row;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are ignored: every query returns the same
            // one-row cursor.
            MatrixCursor cursor = new MatrixCursor(new String[] {"client_id", "tal_id", "tal_token"});
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is only read here, so type, insert, delete and update report nothing
            // and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
