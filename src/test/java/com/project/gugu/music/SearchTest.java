package com.project.gugu.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.mvvm.player.PlayerService;
import com.project.gugu.music.mvvm.utils.ViewModelFactory;
import com.project.gugu.music.mvvm.viewmodel.SearchResultFMAViewModel;
import com.project.gugu.music.ui.activity.MainActivity;
import com.project.gugu.music.ui.fragment.SearchResultFMA;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity activity;
    private SearchResultFMAViewModel vm;
    private SwipeMenuRecyclerView rv;

    @Before
    public void setUp() {
        TestUtil.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = ViewModelFactory.obtainViewModel(activity, SearchResultFMAViewModel.class);
    }

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    private void search(String query, int count) {
        activity.search(query);
        rv = activity.findViewById(R.id.search_container).findViewById(R.id.recycler_view);
        TestUtil.await(() -> vm.getItems().getValue() != null && vm.getItems().getValue().size() == count
                && rv.getAdapter().getItemCount() == count + 1);
    }

    private void assertNoMore() {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestUtil.await(() -> rv.findViewById(R.id.tv_load_more_message) != null);
        TextView message = rv.findViewById(R.id.tv_load_more_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No more data", message.getText().toString());
    }

    @Test
    public void searchPagesReplacesAndPlays() {
        PlayerService service = TestUtil.bindPlayer();
        search("love", 10);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, PlayManager.getPlayerState());
        assertSame(vm.getItemAtIndex(2), service.getCurrentTrack());

        ((SearchResultFMA) activity.getSupportFragmentManager().findFragmentById(R.id.search_container)).onLoadMore();
        TestUtil.await(() -> vm.getItems().getValue().size() == 13);
        assertNoMore();

        search("zanzibar", 1);
        assertEquals("vid11", vm.getItemAtIndex(0).getVideoId());
        assertEquals(1, vm.getPlayQueue().size());
    }

    @Test
    public void failedSearchEndsLoadMore() {
        TestUtil.stopServer();
        activity.search("love");
        rv = activity.findViewById(R.id.search_container).findViewById(R.id.recycler_view);
        assertNoMore();
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
