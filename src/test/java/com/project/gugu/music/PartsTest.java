package com.project.gugu.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        return rv;
    }

    private String rows(RecyclerView rv) {
        TestUtil.await(() -> !rv.isLayoutRequested());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_title)).getText());
        }
        return s.toString();
    }

    @Test
    public void lyricCache() {
        File file = new File(StorageManager.getLrcDir(activity), "v1.lrc");
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertError(Throwable.class);
        LyricUtil.Companion.saveLyric(null, "v1");
        assertFalse(file.exists());
        LyricUtil.Companion.saveLyric("[00:01]a", "v1");
        LyricUtil.Companion.saveLyric("[00:01]b", "v1");
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertResult("[00:01]a");
        LyricUtil.Companion.saveLyric("[00:01]c", "v1", true);
        LyricUtil.Companion.getLocalLyricFile("v1").test().assertResult("[00:01]c");
        assertTrue(file.exists());
    }

    @Test
    public void multiSelectionAdapter() {
        List<Object> events = new ArrayList<>();
        int[] binds = {0};
        MultiSelectionAdapter<MusicEntity> adapter = new MultiSelectionAdapter<MusicEntity>(activity, new OnClickGesture<MusicEntity>() {
            public void selected(MusicEntity item) {
                events.add(item);
            }

            public void drag(RecyclerView.ViewHolder holder) {
                events.add(holder);
            }
        }) {
            public void convert(ViewHolder holder, MusicEntity item) {
                binds[0]++;
                ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(item.getVideoId());
            }
        };
        RecyclerView rv = list(adapter);
        String json = "[{videoId:a},{videoId:b},{videoId:c}]";
        List<MusicEntity> items = Arrays.asList(new Gson().fromJson(json, MusicEntity[].class));
        adapter.setItems(new ArrayList<>(items));
        assertEquals("abc", rows(rv));
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.itemView.findViewById(R.id.drag_handle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Arrays.asList(items.get(1), first), events);
        assertTrue(adapter.swapItems(0, 2));
        assertFalse(adapter.swapItems(0, 3));
        assertFalse(adapter.swapItems(-1, 0));
        assertEquals("bca", rows(rv));
        int bound = binds[0];
        adapter.setItems(Arrays.asList(new Gson().fromJson("[{videoId:b},{videoId:c},{videoId:a}]", MusicEntity[].class)));
        assertEquals("bca", rows(rv));
        assertEquals(bound, binds[0]);
    }

    @Test
    public void genrePlaylistAdapter() {
        YYPlaylistInfo[] infos = new Gson().fromJson("[{id:101,name:'Top Hits'},{id:102,name:Chill}]", YYPlaylistInfo[].class);
        RecyclerView rv = list(new GenrePlaylistAdapter(new ArrayList<>(Arrays.asList(infos))));
        TestUtil.await(() -> rv.getChildCount() == 2);
        assertEquals("Chill", ((TextView) rv.getChildAt(1).findViewById(R.id.text_playlist_name)).getText().toString());
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.TYPE_REMOTE_PLAYLIST, intent.getIntExtra(CommonActivity.KEY_FRAGMENT_TYPE, 0));
        assertEquals(102, ((PlaylistEntity) intent.getSerializableExtra(CommonActivity.KEY_PLAYLIST)).getId());
    }

    @Test
    public void nativeAdBinding() {
        FrameLayout parent = new FrameLayout(activity);
        ListItemInmobiNativeBinding binding = ListItemInmobiNativeBinding.inflate(LayoutInflater.from(activity), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        for (View v : new View[]{binding.adChoices, binding.adDescription, binding.adIcon, binding.adRating, binding.adSponsored, binding.adTitle}) {
            assertSame(binding.getRoot(), v.getParent());
        }
    }
}
