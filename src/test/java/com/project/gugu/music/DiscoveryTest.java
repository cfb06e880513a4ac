/*
 * Drives MainActivity's discovery list, filled from the TestUtil server with 16 adapter items, and
 * follows its rows into CommonActivity pages and playback.
 */
package com.project.gugu.music;

import static android.view.View.MeasureSpec.*;
import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.project.gugu.music.mvvm.player.*;
import com.project.gugu.music.ui.activity.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    MainActivity main;
    RecyclerView rv;

    @Before
    public void setUp() {
        startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = main.findViewById(R.id.rv_discovery);
        await(() -> rv.getAdapter().getItemCount() == 16);
    }

    @After
    public void tearDown() {
        stopServer();
    }

    View row(RecyclerView list, int pos) {
        // A 480 by 9000 pixel layout is tall enough to bind every row, so
        // findViewHolderForAdapterPosition returns a holder for any position.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(9000, EXACTLY));
        list.layout(0, 0, 480, 9000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    String text(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, checks the fragment type of the intent it started, builds CommonActivity
     * from that intent and waits until the container fragment's list holds count items.
     */
    RecyclerView open(View view, int type, int count) {
        view.performClick();
        var i = shadowOf(main).getNextStartedActivity();
        assertEquals(type, i.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        var a = Robolectric.buildActivity(CommonActivity.class, i).setup().get();
        var list = (RecyclerView) a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    void assertPlaying(PlayerService s, String id, String next) {
        assertEquals(id, s.getCurrentTrack().getVideoId());
        // Pressing the full player's next button should move to the expected next track id.
        s.getBinding().ivFullPlayNext.performClick();
        assertEquals(next, s.getCurrentTrack().getVideoId());
    }

    @Test
    public void showsSixSingersThreeTracksFourPlaylists() {
        // Position 6 is a singer, 7 is the track header, 10 is a track and 15 is a playlist.
        assertEquals("Echo Bloom", text(rv, 6, R.id.text_playlist_name));
        assertEquals("Top tracks", text(rv, 7, R.id.tv_title));
        assertEquals("Endless Love", text(rv, 10, R.id.text_title));
        assertEquals("Workout", text(rv, 15, R.id.text_playlist_name));
    }

    @Test
    public void singersAndPlaylistsOpenTheirPages() {
        // The see-more on row 0 opens type 3 with 8 singers; a singer row or a playlist row opens
        // type 4 with 3 tracks.
        var singers = open(row(rv, 0).findViewById(R.id.check_more), 3, 8);
        assertEquals("Ruby Lane", text(singers, 7, R.id.text_playlist_name));
        assertEquals("Midnight Train", text(open(row(singers, 1), 4, 3), 0, R.id.text_title));
        assertEquals("City Lights", text(open(row(rv, 15), 4, 3), 0, R.id.text_title));
    }

    @Test
    public void tracksPlayFromTappedRow() {
        var s = bindPlayer();
        row(rv, 9).performClick();
        // Tapping track row 9 plays vid01, and next stays on vid01.
        assertPlaying(s, "vid01", "vid01");
        // The track header's see-more opens type 2 with 25 tracks; its row 4 plays vid19, followed
        // by vid06.
        row(open(row(rv, 7).findViewById(R.id.check_more), 2, 25), 4).performClick();
        assertPlaying(s, "vid19", "vid06");
    }
}
