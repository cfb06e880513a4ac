/*
 * Tests PlayerService through PlayManager and the floating window's binding. setUp binds the
 * service, queues two tracks (v1/T1/C1 and v2/T2/C2) and starts at index 0. check then asserts the
 * player and window state codes and that the views agree with them. The cases cover the queue
 * controls, screen off and unlock, background and foreground, the sleep timer, and rebinding after
 * the last activity closes.
 */
package com.project.gugu.music;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;
import com.google.gson.*;
import com.project.gugu.music.app.*;
import com.project.gugu.music.databinding.*;
import com.project.gugu.music.mvvm.player.*;
import com.project.gugu.music.service.database.collect.model.*;
import com.project.gugu.music.service.entity.*;
import com.project.gugu.music.utils.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.*;
import java.time.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    MyApplication app = MyApplication.getInstance();
    ArrayList<MusicEntity> list = new ArrayList<>();
    PlayerService s;
    LayoutPlayerWindowBinding b;

    @Before
    public void setUp() {
        s = TestUtil.bindPlayer();
        for (int i = 1; i < 3; i++) {
            list.add(new Gson().fromJson("{videoId:v" + i + ",title:T" + i + ",channelTitle:C" + i + "}", MusicEntity.class));
        }
        NavigationHelper.playAudios(app, list, 0, "test");
        b = s.getBinding();
    }

    /**
     * Player state 1 must match a playing video, the Pause label and the pause icon; window state
     * 1 must match a visible window with previous and next shown.
     */
    void check(int player, int window, String title) {
        // Runs pending main-looper work so clicks and broadcasts have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player, PlayManager.getPlayerState());
        assertEquals(window, PlayManager.getWindowState());
        assertEquals(player == 1, b.youtubePlayer.isPlaying());
        assertEquals(window == 1, b.getRoot().isShown());
        assertEquals(window == 1, b.ivFullPlayLast.isShown() && b.ivFullPlayNext.isShown());
        assertEquals(player == 1 ? "Pause" : "Play", ((TextView) b.getRoot().findViewById(R.id.tv_play_pause)).getText());
        assertEquals(title, b.tvBottomTitle.getText().toString());
        assertEquals(player == 1 ? R.drawable.ic_player_pause : R.drawable.ic_player_play,
                shadowOf(b.ivBottomPlayPause.getDrawable()).getCreatedFromResId());
    }

    void screen(String action) {
        app.sendBroadcast(new Intent(action));
    }

    @Test
    public void playShowsWindowAndControlsQueue() {
        // Playback starts at once with the window shown; the bottom pause button and the full
        // pause button toggle the player between 1 and 2.
        check(1, 1, "T1");
        assertEquals("C1", b.tvBottomArtist.getText().toString());
        b.ivBottomPlayPause.performClick();
        check(2, 1, "T1");
        b.ivFullPlayPause.performClick();
        check(1, 1, "T1");
        b.ivFullPlayNext.performClick();
        check(1, 1, "T2");
        assertEquals("v2", s.getCurrentTrack().getVideoId());
        assertEquals("v2", b.youtubePlayer.getVideoId());
        // Previous from T2 returns to T1, and previous again from T1 wraps to T2, the last track.
        b.ivFullPlayLast.performClick();
        check(1, 1, "T1");
        b.ivFullPlayLast.performClick();
        check(1, 1, "T2");
    }

    @Test
    public void screenOffPausesOnlyWithoutBbAndUnlockResumesOnlyThatPause() {
        // Broadcasts are sent only after the screen-off receiver has registered.
        TestUtil.await(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(ACTION_SCREEN_OFF)));
        // With bb_enable set, screen off keeps playing; with it cleared, screen off pauses without
        // a dialog and unlock resumes.
        AppConfig.getInstance().bb_enable = true;
        screen(ACTION_SCREEN_OFF);
        check(1, 1, "T1");
        AppConfig.getInstance().bb_enable = false;
        screen(ACTION_SCREEN_OFF);
        check(2, 1, "T1");
        assertNull(ShadowDialog.getLatestDialog());
        screen(ACTION_USER_PRESENT);
        check(1, 1, "T1");
        // After a pause made by the user, screen off and unlock leave the player paused.
        PlayManager.playPause();
        screen(ACTION_SCREEN_OFF);
        screen(ACTION_USER_PRESENT);
        check(2, 1, "T1");
    }

    @Test
    public void backgroundHidesForegroundShowsUnlessClosed() {
        // Background keeps playing with window state 4, and foreground brings back state 1. After
        // the close button, background gives player 0 and window 5, and foreground leaves both
        // there.
        app.onBecameBackground();
        check(1, 4, "T1");
        app.onBecameForeground();
        check(1, 1, "T1");
        b.btnClosePlayer.performClick();
        app.onBecameBackground();
        check(0, 5, "T1");
        app.onBecameForeground();
        check(0, 5, "T1");
    }

    @Test
    public void timerEndStopsPlaybackAndService() {
        // Clears any timer left from before. The second start replaces the first, so playback is
        // still running at two seconds and has stopped by four.
        app.stopTimer();
        app.startTimer(1000);
        app.startTimer(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, PlayManager.getPlayerState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, PlayManager.getPlayerState());
        assertEquals(0, PlayManager.getWindowState());
        // On timer end the video stops, the window leaves the screen and the service calls
        // stopSelf.
        assertFalse(b.youtubePlayer.isPlaying() || b.getRoot().isAttachedToWindow());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void lastActivityDestroyedUnbindsAndPlayBindsAgain() {
        // With the static activity stack empty, destroying this one activity counts as the last
        // one closing.
        ReflectionHelpers.<List<?>>getStaticField(MyApplication.class, "activityStack").clear();
        Robolectric.buildActivity(Activity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PlayManager.getService());
        // Playing again rebinds the same service instance and starts at index 1, T2.
        NavigationHelper.playAudios(app, list, 1, "test");
        TestUtil.await(() -> PlayManager.getService() == s);
        check(1, 1, "T2");
    }
}
