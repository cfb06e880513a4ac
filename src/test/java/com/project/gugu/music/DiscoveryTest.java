package com.project.gugu.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.mvvm.player.PlayerService;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private MainActivity main;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestUtil.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = main.findViewById(R.id.rv_discovery);
        TestUtil.await(() -> rv.getAdapter().getItemCount() == 16);
    }

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the list of the CommonActivity it started, once it holds count rows. */
    private RecyclerView open(View view, int type, int count) {
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TestUtil.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void assertPlaying(PlayerService service, String id, String next) {
        assertEquals(1, PlayManager.getPlayerState());
        assertEquals(id, service.getCurrentTrack().getVideoId());
        service.getBinding().ivFullPlayNext.performClick();
        assertEquals(next, service.getCurrentTrack().getVideoId());
    }

    @Test
    public void showsSixSingersThreeTracksFourPlaylists() {
        assertEquals("Echo Bloom", text(rv, 6, R.id.text_playlist_name));
        assertEquals("Top tracks", text(rv, 7, R.id.tv_title));
        assertEquals("Endless Love", text(rv, 10, R.id.text_title));
        assertEquals("Workout", text(rv, 15, R.id.text_playlist_name));
    }

    @Test
    public void singersOpenArtistPages() {
        RecyclerView singers = open(row(rv, 0).findViewById(R.id.check_more), 3, 8);
        assertEquals("Ruby Lane", text(singers, 7, R.id.text_playlist_name));
        RecyclerView tracks = open(row(singers, 1), 4, 3);
        assertEquals("Midnight Train", text(tracks, 0, R.id.text_title));
    }

    @Test
    public void topTracksPlayFromTappedIndex() {
        PlayerService service = TestUtil.bindPlayer();
        row(open(row(rv, 7).findViewById(R.id.check_more), 2, 25), 4).performClick();
        assertPlaying(service, "vid19", "vid06");
    }

    @Test
    public void trackRowPlaysThatTrackAlone() {
        PlayerService service = TestUtil.bindPlayer();
        row(rv, 9).performClick();
        assertPlaying(service, "vid01", "vid01");
    }

    @Test
    public void playlistRowOpensItsTracks() {
        assertEquals("City Lights", text(open(row(rv, 15), 4, 3), 0, R.id.text_title));
    }
}
