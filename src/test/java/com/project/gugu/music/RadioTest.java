/*
 * Tests the radio page, the second ViewPager page of MainActivity, against the TestUtil server. It
 * covers the genre rows and their tap, then the error, retry and empty states.
 */
package com.project.gugu.music;

import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.*;
import com.project.gugu.music.service.database.collect.model.*;
import com.project.gugu.music.ui.activity.*;
import com.project.gugu.music.ui.fragment.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    MainActivity a;
    RadioFragment radio;

    @After
    public void tearDown() {
        stopServer();
    }

    View find(int id) {
        return radio.getView().findViewById(id);
    }

    /**
     * Fragment index 1 is the radio page only after the ViewPager has moved to item 1; the wait
     * ends when the given view id is in the fragment's view.
     */
    void openRadio(int awaitedId) {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        radio = (RadioFragment) a.getSupportFragmentManager().getFragments().get(1);
        await(() -> find(awaitedId) != null);
    }

    @Test
    public void showsGenresAndTapOpensPlaylist() {
        startServer();
        openRadio(R.id.rv_genres);
        var rv = (RecyclerView) find(R.id.rv_genres);
        // Six genres render in order; tapping the fifth, Indie, opens CommonActivity with playlist
        // 205.
        await(() -> rv.getChildCount() == 6);
        var names = "";
        for (int i = 0; i < 6; i++) {
            names += ((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText();
        }
        assertEquals("PopRockElectronicJazzIndieClassical", names);
        rv.getChildAt(4).performClick();
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), i.getComponent().getClassName());
        var p = (PlaylistEntity) i.getSerializableExtra(CommonActivity.KEY_PLAYLIST);
        assertEquals(205, p.getId());
        assertEquals("Indie", p.getName());
    }

    @Test
    public void errorRetryThenEmpty() throws Exception {
        // No server is running yet, so the load fails and the retry button appears.
        openRadio(R.id.btn_retry);
        // The server starts while backend.data names an empty temp file, and the property is
        // cleared afterwards.
        System.setProperty("backend.data", File.createTempFile("empty", ".txt").getPath());
        startServer();
        System.clearProperty("backend.data");
        find(R.id.btn_retry).performClick();
        // Retry shows loading at once, then the empty state.
        assertNotNull(find(R.id.status_loading));
        await(() -> find(R.id.status_empty) != null);
    }
}
