/*
 * Robolectric tests that submit queries in the main activity's search view against the local
 * backend server and check the search view model, the result list and the player service.
 * search(query, count) waits until the view model holds count items and the adapter holds one row
 * more, the row whose message assertNoMore reads.
 */
package com.project.gugu.music;

import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.SearchView;
import com.project.gugu.music.mvvm.utils.*;
import com.project.gugu.music.mvvm.viewmodel.*;
import com.project.gugu.music.ui.activity.*;
import com.project.gugu.music.ui.fragment.*;
import com.yanzhenjie.recyclerview.swipe.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    MainActivity a;
    SearchResultFMAViewModel vm;
    SwipeMenuRecyclerView rv;

    @Before
    public void setUp() {
        startServer();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = ViewModelFactory.obtainViewModel(a, SearchResultFMAViewModel.class);
    }

    @After
    public void tearDown() {
        stopServer();
    }

    void search(String query) {
        // The search action view may not be there right after setup, so the looper runs until it
        // is.
        await(() -> a.findViewById(R.id.action_search) != null);
        SearchView sv = a.findViewById(R.id.action_search);
        // The view is expanded first, then setQuery with submit set to true sends the query.
        sv.setIconified(false);
        sv.setQuery(query, true);
        rv = a.findViewById(R.id.search_container).findViewById(R.id.recycler_view);
    }

    void search(String query, int count) {
        search(query);
        await(() -> vm.getItems().getValue() != null && vm.getItems().getValue().size() == count
                && rv.getAdapter().getItemCount() == count + 1);
    }

    void assertNoMore() {
        // Scrolling makes the last row a laid-out child, since findViewById on the list only finds
        // rows that are laid out.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        await(() -> {
            TextView msg = rv.findViewById(R.id.tv_load_more_message);
            return msg != null && msg.isShown() && "No more data".contentEquals(msg.getText());
        });
    }

    @Test
    public void searchPagesReplacesAndPlays() {
        var s = bindPlayer();
        search("love", 10);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertSame(vm.getItemAtIndex(2), s.getCurrentTrack());

        ((SearchResultFMA) a.getSupportFragmentManager().findFragmentById(R.id.search_container)).onLoadMore();
        await(() -> vm.getItems().getValue().size() == 13);
        assertNoMore();

        SearchView sv = a.findViewById(R.id.action_search);
        // With a query present, the first call only clears the text; the second collapses the
        // view.
        sv.setIconified(true);
        sv.setIconified(true);
        assertTrue(sv.isIconified() && a.findViewById(R.id.view_pager).isShown());
        assertFalse(rv.isShown());
        search("zanzibar", 1);
        assertTrue(rv.isShown());
        assertEquals("vid11", vm.getItemAtIndex(0).getVideoId());
        // The play queue now holds just the new single result.
        assertEquals(1, vm.getPlayQueue().size());
    }

    @Test
    public void failedSearchEndsLoadMore() {
        // With the server down the search fails, and only the row showing No more data remains.
        stopServer();
        search("love");
        assertNoMore();
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
