/*
 * Main screen: three tabbed pages (discovery, radio, mine) in a ViewPager, plus a search box in
 * the menu that shows its results in an overlay container. Submitting a query reveals the
 * container and either creates the results fragment once or hands the existing one the new query.
 * Closing the search view hides the container again. At start the activity requests the backend
 * config and ties that request to its own lifetime.
 */
package com.project.gugu.music.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.project.gugu.music.R;
import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.mvvm.ui.fragment.DiscoveryFragment;
import com.project.gugu.music.ui.fragment.MineFragment;
import com.project.gugu.music.ui.fragment.RadioFragment;
import com.project.gugu.music.ui.fragment.SearchResultFMA;
import com.project.gugu.music.utils.LanguageUtil;

import io.reactivex.disposables.CompositeDisposable;

public class MainActivity extends AppCompatActivity {
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private SearchResultFMA mSearchFragment;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This array also sets the page count, so a new tab needs an entry here and a case in
        // getItem.
        final int[] titles = {R.string.tab_discovery, R.string.tab_radio, R.string.tab_mine};
        ViewPager pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so pages
        // that load in onResume load when first shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Every position past 1 gives the mine page.
                switch (position) {
                    case 0:
                        return new DiscoveryFragment();
                    case 1:
                        return new RadioFragment();
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        // The subscription is kept in mDisposable so that onDestroy cancels it if it is still
        // running.
        mDisposable.add(MyApplication.getRepository().getConfig(this).subscribe(config -> {
        }, e -> {
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Clearing focus hides the keyboard after the query is submitted.
                searchView.clearFocus();
                // Returning true marks the submit as handled, so the SearchView performs no
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnCloseListener(() -> {
            findViewById(R.id.search_container).setVisibility(View.GONE);
            // Returning false lets the SearchView also collapse in its usual way.
            return false;
        });
        return true;
    }

    public void search(String query) {
        findViewById(R.id.search_container).setVisibility(View.VISIBLE);
        // The results fragment is created once and kept; later searches reuse it through
        // notifyDataSetChanged.
        if (mSearchFragment == null) {
            mSearchFragment = SearchResultFMA.getInstance(query);
            // commitNow attaches the fragment right away, so it exists before the next search
            // call.
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, mSearchFragment).commitNow();
        } else {
            mSearchFragment.notifyDataSetChanged(query);
        }
    }

    @Override
    protected void onDestroy() {
        mDisposable.dispose();
        super.onDestroy();
    }
}
