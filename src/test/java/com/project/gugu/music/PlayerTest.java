package com.project.gugu.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.databinding.LayoutPlayerWindowBinding;
import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.mvvm.player.PlayerService;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.utils.NavigationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final MyApplication app = MyApplication.getInstance();
    private final ArrayList<MusicEntity> list = new ArrayList<>();
    private PlayerService service;
    private LayoutPlayerWindowBinding b;

    @Before
    public void setUp() {
        service = TestUtil.bindPlayer();
        for (int i = 1; i < 3; i++) {
            list.add(new Gson().fromJson("{videoId:v" + i + ",title:T" + i + ",channelTitle:C" + i + "}", MusicEntity.class));
        }
        NavigationHelper.playAudios(app, list, 0, "test");
        b = service.getBinding();
    }

    private void check(int player, int window, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player, PlayManager.getPlayerState());
        assertEquals(window, PlayManager.getWindowState());
        assertEquals(player == 1, b.youtubePlayer.isPlaying());
        assertEquals(window == 1, b.getRoot().isShown());
        assertEquals(title, b.tvBottomTitle.getText().toString());
        assertEquals(player == 1 ? R.drawable.ic_player_pause : R.drawable.ic_player_play,
                shadowOf(b.ivBottomPlayPause.getDrawable()).getCreatedFromResId());
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
    }

    @Test
    public void playShowsWindowAndControlsQueue() {
        check(1, 1, "T1");
        assertTrue(b.getRoot().isAttachedToWindow());
        assertEquals("C1", b.tvBottomArtist.getText().toString());
        b.ivBottomPlayPause.performClick();
        check(2, 1, "T1");
        b.ivFullPlayPause.performClick();
        check(1, 1, "T1");
        b.ivFullPlayNext.performClick();
        check(1, 1, "T2");
        assertEquals("v2", service.getCurrentTrack().getVideoId());
        assertEquals("v2", b.youtubePlayer.getVideoId());
        b.ivFullPlayNext.performClick();
        b.ivFullPlayLast.performClick();
        check(1, 1, "T2");
    }

    @Test
    public void screenOffPausesOnlyWithoutBbAndUnlockResumesOnlyThatPause() {
        TestUtil.await(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)));
        AppConfig.getInstance().bb_enable = true;
        screen(Intent.ACTION_SCREEN_OFF);
        check(1, 1, "T1");
        AppConfig.getInstance().bb_enable = false;
        screen(Intent.ACTION_SCREEN_OFF);
        check(2, 1, "T1");
        screen(Intent.ACTION_USER_PRESENT);
        check(1, 1, "T1");
        PlayManager.playPause();
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_USER_PRESENT);
        check(2, 1, "T1");
    }

    @Test
    public void backgroundHidesForegroundShowsUnlessClosed() {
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
        app.startTimer(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, PlayManager.getPlayerState());
        assertEquals(0, PlayManager.getWindowState());
        assertFalse(b.youtubePlayer.isPlaying() || b.getRoot().isAttachedToWindow());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void lastActivityDestroyedUnbindsAndPlayBindsAgain() throws Exception {
        java.lang.reflect.Field stack = MyApplication.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        Robolectric.buildActivity(Activity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PlayManager.getService());
        NavigationHelper.playAudios(app, list, 1, "test");
        TestUtil.await(() -> PlayManager.getService() == service);
        check(1, 1, "T2");
    }
}
