/*
 * Tests single pieces in a plain Activity: the lyric file cache, MultiSelectionAdapter,
 * GenrePlaylistAdapter and the native ad item binding. The class itself is the OnClickGesture and
 * records every selected item and dragged holder in events, in order.
 */
package com.project.gugu.music;

import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.google.gson.*;
import com.project.gugu.music.databinding.*;
import com.project.gugu.music.mvvm.data.manager.*;
import com.project.gugu.music.service.database.collect.model.*;
import com.project.gugu.music.service.entity.*;
import com.project.gugu.music.ui.activity.*;
import com.project.gugu.music.ui.adapter.*;
import com.project.gugu.music.utils.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PartsTest implements OnClickGesture<MusicEntity> {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    ArrayList<Object> events = new ArrayList<>();

    public void selected(MusicEntity item) {
        events.add(item);
    }

    public void drag(RecyclerView.ViewHolder holder) {
        events.add(holder);
    }

    RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // Setting the list as the content view attaches it so it gets laid out.
        var rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        return rv;
    }

    List<Object> music(String json) {
        // Gson reads the unquoted keys and values used in these test strings.
        return Arrays.asList(new Gson().fromJson(json, MusicEntity[].class));
    }

    String rows(RecyclerView rv) {
        // Waits until pending layout is done so holders exist for positions 0 to 2.
        await(() -> !rv.isLayoutRequested());
        String s = "";
        for (int i = 0; i < 3; i++) {
            s += ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_title)).getText();
        }
        return s;
    }

    @Test
    public void lyricCache() {
        var lyrics = LyricUtil.Companion;
        // Saving null leaves nothing to read, so the lookup errors.
        lyrics.saveLyric(null, "v1");
        lyrics.getLocalLyricFile("v1").test().assertError(Throwable.class);
        lyrics.saveLyric("a", "v1");
        // A plain save does not replace an existing lyric, so "a" stays.
        lyrics.saveLyric("b", "v1");
        lyrics.getLocalLyricFile("v1").test().assertResult("a");
        // Passing true overwrites, so "c" is read back and lands in v1.lrc in the lrc directory.
        lyrics.saveLyric("c", "v1", true);
        lyrics.getLocalLyricFile("v1").test().assertResult("c");
        assertTrue(new File(StorageManager.getLrcDir(a), "v1.lrc").exists());
    }

    @Test
    public void multiSelectionAdapter() {
        var adapter = new MultiSelectionAdapter<MusicEntity>(a, this) {
            public void convert(ViewHolder holder, MusicEntity item) {
                ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(item.getTitle());
            }
        };
        var rv = list(adapter);
        var items = music("[{videoId:a,title:A},{videoId:b,title:B},{videoId:c,title:C}]");
        adapter.setItems(items);
        assertEquals("ABC", rows(rv));
        var first = rv.findViewHolderForAdapterPosition(0);
        // A click on row 1 reports item B through selected; a touch with action 0 (ACTION_DOWN) on
        // row 0's drag handle reports that holder through drag.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.itemView.findViewById(R.id.drag_handle).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        assertEquals(List.of(items.get(1), first), events);
        // Swapping valid positions succeeds and gives BCA; an index of 3 or -1 is rejected.
        assertTrue(adapter.swapItems(0, 2));
        assertFalse(adapter.swapItems(0, 3) || adapter.swapItems(-1, 0));
        assertEquals("BCA", rows(rv));
        // The new items have the same videoIds in the same order but no titles, yet the rows still
        // read BCA, so matching rows are not rebound.
        adapter.setItems(music("[{videoId:b},{videoId:c},{videoId:a}]"));
        assertEquals("BCA", rows(rv));
    }

    @Test
    public void genrePlaylistAdapter() {
        var infos = new Gson().fromJson("[{id:101,name:Top},{id:102,name:Chill}]", YYPlaylistInfo[].class);
        var rv = list(new GenrePlaylistAdapter(Arrays.asList(infos)));
        // Two infos yield two rows; tapping the second opens CommonActivity with the playlist
        // whose id is 102.
        await(() -> rv.getChildCount() == 2);
        var row = rv.getChildAt(1);
        assertEquals("Chill", ((TextView) row.findViewById(R.id.text_playlist_name)).getText());
        row.performClick();
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(102, ((PlaylistEntity) i.getSerializableExtra(CommonActivity.KEY_PLAYLIST)).getId());
    }

    @Test
    public void nativeAdBinding() {
        var b = ListItemInmobiNativeBinding.inflate(LayoutInflater.from(a));
        // Each ad view must be a direct child of the binding's root.
        for (View v : new View[]{b.adChoices, b.adDescription, b.adIcon, b.adRating, b.adSponsored, b.adTitle}) {
            assertSame(b.getRoot(), v.getParent());
        }
    }
}
