/*
 * Drives the cinema screens under Robolectric against the test server: CinemaActivity is built
 * from the intent the extension centre gives, and CommonVideoPlayerActivity from a scheme link
 * that the package manager resolves. Each test waits on TestApi.settle for the server's answers,
 * then reads the lists and the Media3 player the page shows. FmTestSupport.begin and end bracket
 * every test.
 */
package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.movie.R;
import com.example.movie.movie.CommonVideoPlayerActivity;
import com.example.movie.movie.v2.CinemaActivity;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The extension centre opens the cinema by its scheme link; the series (/v2/film/*) and the
 * user's gift movies (/v5/cinema/*) are listed, the first series is played from the address the
 * server gives; the common video player plays the video it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    /**
     * Runs once before any test, so the server is up before the first page asks it.
     */
    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @Before
    public void signedIn() throws Exception {
        FmTestSupport.begin();
    }

    @After
    public void endProcess() throws Exception {
        FmTestSupport.end();
    }

    @Test
    public void seriesListedAndFirstPlayed() {
        // The extension centre's intent must name CinemaActivity before the activity is built from
        // it.
        Intent cinema = FmTestSupport.fromExtensionCentre(1);
        assertEquals(CinemaActivity.class.getName(), cinema.getComponent().getClassName());
        CinemaActivity page = Robolectric.buildActivity(CinemaActivity.class, cinema).setup().get();
        // Gives the list requests and the video address request time to be answered before any
        // view is read.
        TestApi.settle(2000);

        RecyclerView categories = page.findViewById(R.id.movie_categories);
        // The counts follow the server's data: two categories and four series.
        assertEquals(2, categories.getAdapter().getItemCount());
        RecyclerView movies = page.findViewById(R.id.movies);
        assertEquals(4, movies.getAdapter().getItemCount());
        // requests() holds each request as its method and path, so this shows the address of the
        // series was asked for.
        assertTrue(TestApi.server().requests().contains("GET /v2/film/video/video-url"));
        Player player = ((PlayerView) page.findViewById(R.id.player_view)).getPlayer();
        // The player's item ends with the path and id the server gave for the first series, so the
        // address came from the answer.
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/cinema/clip.mp4?id=501"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.player_view).getVisibility());
        // No error means the player loaded the clip without failing.
        assertNull(player.getPlayerError());
    }

    @Test
    public void commonPlayerPlaysTheGivenVideo() {
        // Built on baseUrl, so the video comes from the test server.
        String url = TestApi.server().baseUrl() + "/media/cinema/clip.mp4?id=701";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://video/common/video"))
                .putExtra("video_url", url);
        // Resolving the bare link checks that the manifest declares it for
        // CommonVideoPlayerActivity.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(CommonVideoPlayerActivity.class.getName(), target.activityInfo.name);
        // The same link, made explicit for the resolved activity, keeps its video_url extra.
        CommonVideoPlayerActivity page = Robolectric.buildActivity(CommonVideoPlayerActivity.class,
                link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name)).setup().get();
        TestApi.settle(1000);
        Player player = ((PlayerView) page.findViewById(R.id.player_player)).getPlayer();
        // The item played is exactly the address handed in the extra.
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Prepared from the server's clip (it may have played to its end and been rewound).
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        assertNull(player.getPlayerError());
    }
}
