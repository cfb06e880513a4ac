package com.project.gugu.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.activity.MainActivity;
import com.project.gugu.music.ui.fragment.RadioFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    private MainActivity activity;
    private RadioFragment radio;

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    private View find(int id) {
        return radio.getView().findViewById(id);
    }

    private void openRadio(int awaitedId) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        radio = (RadioFragment) activity.getSupportFragmentManager().getFragments().get(1);
        TestUtil.await(() -> find(awaitedId) != null);
    }

    @Test
    public void showsGenresAndTapOpensPlaylist() {
        TestUtil.startServer();
        openRadio(R.id.rv_genres);
        RecyclerView rv = (RecyclerView) find(R.id.rv_genres);
        TestUtil.await(() -> rv.getChildCount() == 6);
        String names = "";
        for (int i = 0; i < 6; i++) {
            names += ((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText();
        }
        assertEquals("PopRockElectronicJazzIndieClassical", names);
        rv.getChildAt(4).performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        var playlist = (PlaylistEntity) intent.getSerializableExtra(CommonActivity.KEY_PLAYLIST);
        assertEquals(205, playlist.getId());
        assertEquals("Indie", playlist.getName());
    }

    @Test
    public void errorRetryThenEmpty() throws Exception {
        openRadio(R.id.btn_retry);
        System.setProperty("backend.data", File.createTempFile("empty", ".txt").getPath());
        TestUtil.startServer();
        System.clearProperty("backend.data");
        find(R.id.btn_retry).performClick();
        assertNotNull(find(R.id.status_loading));
        TestUtil.await(() -> find(R.id.status_empty) != null);
    }
}
