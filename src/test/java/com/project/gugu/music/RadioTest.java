package com.project.gugu.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RadioTest {
    private MainActivity activity;
    private Fragment radio;

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    private View find(int id) {
        return radio.getView().findViewById(id);
    }

    private void openRadio() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestUtil.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof RadioFragment && f.isResumed()) {
                    radio = f;
                }
            }
            return radio != null;
        });
    }

    @Test
    public void showsGenresAndTapOpensPlaylist() {
        TestUtil.startServer();
        openRadio();
        TestUtil.await(() -> find(R.id.rv_genres) != null && ((RecyclerView) find(R.id.rv_genres)).getChildCount() == 6);
        RecyclerView rv = (RecyclerView) find(R.id.rv_genres);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            names.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(',');
        }
        assertEquals("Pop,Rock,Electronic,Jazz,Indie,Classical,", names.toString());
        rv.getChildAt(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        PlaylistEntity playlist = (PlaylistEntity) intent.getSerializableExtra(CommonActivity.KEY_PLAYLIST);
        assertEquals(205, playlist.getId());
        assertEquals("Indie", playlist.getName());
    }

    @Test
    public void errorThenRetryLoads() {
        openRadio();
        TestUtil.await(() -> find(R.id.btn_retry) != null);
        assertNull(find(R.id.rv_genres));
        TestUtil.startServer();
        find(R.id.btn_retry).performClick();
        assertNotNull(find(R.id.status_loading));
        TestUtil.await(() -> find(R.id.rv_genres) != null);
        assertEquals(6, ((RecyclerView) find(R.id.rv_genres)).getAdapter().getItemCount());
    }

    @Test
    public void noGenresShowsEmptyView() throws Exception {
        System.setProperty("backend.data", File.createTempFile("empty", ".txt").getPath());
        TestUtil.startServer();
        System.clearProperty("backend.data");
        openRadio();
        TestUtil.await(() -> find(R.id.status_empty) != null);
        assertNull(find(R.id.rv_genres));
    }
}
