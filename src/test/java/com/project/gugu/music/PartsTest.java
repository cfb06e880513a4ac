package com.project.gugu.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.project.gugu.music.databinding.ListItemInmobiNativeBinding;
import com.project.gugu.music.mvvm.data.manager.StorageManager;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.database.collect.model.PlaylistEntity;
import com.project.gugu.music.service.entity.YYPlaylistInfo;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.adapter.GenrePlaylistAdapter;
import com.project.gugu.music.ui.adapter.MultiSelectionAdapter;
import com.project.gugu.music.utils.LyricUtil;
import com.project.gugu.music.utils.OnClickGesture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PartsTest implements OnClickGesture<MusicEntity> {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ArrayList<Object> events = new ArrayList<>();

    public void selected(MusicEntity item) {
        events.add(item);
    }

    public void drag(RecyclerView.ViewHolder holder) {
        events.add(holder);
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        return rv;
    }

    private String rows(RecyclerView rv) {
        TestUtil.await(() -> !rv.isLayoutRequested());
        String s = "";
        for (int i = 0; i < 3; i++) {
            s += ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_title)).getText();
        }
        return s;
    }

    @Test
    public void lyricCache() {
        LyricUtil.Companion.saveLyric(null, "v1");
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertError(Throwable.class);
        LyricUtil.Companion.saveLyric("a", "v1");
        LyricUtil.Companion.saveLyric("b", "v1");
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertResult("a");
        LyricUtil.Companion.saveLyric("c", "v1", true);
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertResult("c");
        assertTrue(new File(StorageManager.getLrcDir(activity), "v1.lrc").exists());
    }

    @Test
    public void multiSelectionAdapter() {
        var adapter = new MultiSelectionAdapter<MusicEntity>(activity, this) {
            public void convert(ViewHolder holder, MusicEntity item) {
                ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(item.getTitle());
            }
        };
        var rv = list(adapter);
        MusicEntity[] items = new Gson().fromJson("[{videoId:a,title:A},{videoId:b,title:B},{videoId:c,title:C}]", MusicEntity[].class);
        adapter.setItems(Arrays.asList(items));
        assertEquals("ABC", rows(rv));
        var first = rv.findViewHolderForAdapterPosition(0);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.itemView.findViewById(R.id.drag_handle).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        assertEquals(Arrays.asList(items[1], first), events);
        assertTrue(adapter.swapItems(0, 2));
        assertFalse(adapter.swapItems(0, 3) || adapter.swapItems(-1, 0));
        assertEquals("BCA", rows(rv));
        adapter.setItems(Arrays.asList(new Gson().fromJson("[{videoId:b},{videoId:c},{videoId:a}]", MusicEntity[].class)));
        assertEquals("BCA", rows(rv));
    }

    @Test
    public void genrePlaylistAdapter() {
        YYPlaylistInfo[] infos = new Gson().fromJson("[{id:101,name:Top},{id:102,name:Chill}]", YYPlaylistInfo[].class);
        var rv = list(new GenrePlaylistAdapter(Arrays.asList(infos)));
        TestUtil.await(() -> rv.getChildCount() == 2);
        assertEquals("Chill", ((TextView) rv.getChildAt(1).findViewById(R.id.text_playlist_name)).getText());
        rv.getChildAt(1).performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        assertEquals(102, ((PlaylistEntity) intent.getSerializableExtra(CommonActivity.KEY_PLAYLIST)).getId());
    }

    @Test
    public void nativeAdBinding() {
        ListItemInmobiNativeBinding b = ListItemInmobiNativeBinding.inflate(LayoutInflater.from(activity));
        for (View v : new View[]{b.adChoices, b.adDescription, b.adIcon, b.adRating, b.adSponsored, b.adTitle}) {
            assertSame(b.getRoot(), v.getParent());
        }
    }
}
