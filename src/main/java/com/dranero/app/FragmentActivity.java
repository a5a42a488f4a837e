/*
 * Shows one category in three swipeable tabs, each a TFragment for language id "1", "2" or "3".
 * The category id and title are read from the intent extras before the pager is built, because
 * each fragment receives them in its constructor. The tab strip is linked to the pager in a posted
 * Runnable, and the up arrow finishes the activity.
 */
package com.dranero.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dranero.fragment.TFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends AppCompatActivity {

    String data = "";
    /**
     * Both stay "" when the extra is absent, and the fragments then receive "".
     */
    String categoryId = "";
    String title = "";
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textf_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // "id" and "sb" come from CategoryListActivity and CateAdapter.
        if (getIntent().hasExtra("id"))
            categoryId = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("sb"))
            title = getIntent().getStringExtra("sb");
        getSupportActionBar().setTitle(title);
        // Finding the view pager in the layout
        viewPager = findViewById(R.id.viewpager);

        // calling method to set the view pager (see below)
        setupViewPager(viewPager);

        // Finding the tab layout in the layout
        tabLayout = findViewById(R.id.tabs);
        // post queues the linking on the tab layout's message queue, so it runs after onCreate has
        // returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // calling method to set the tablayout
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    public String getData() {
        return data;
    }

    // Method to set the view pager
    private void setupViewPager(ViewPager viewPager) {

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The third argument becomes lang_id in TFragment's query. The adding order fixes the tab
        // order as 1, 2, 3, each with its matching title resource.
        adapter.addFragment(new TFragment(title, categoryId, "1"), getResources().getString(R.string.gujarati));
        adapter.addFragment(new TFragment(title, categoryId, "2"), getResources().getString(R.string.hindi));
        adapter.addFragment(new TFragment(title, categoryId, "3"), getResources().getString(R.string.english));

        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps two parallel lists in which the fragment at index i has the tab title at index i.
     * addFragment is the only writer, so the two lists always stay the same length.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager. FragmentPagerAdapter calls this only
            // when the fragment manager does not already hold a fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment _Fragment, String _Title) {
            fragments.add(_Fragment);
            titles.add(_Title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions below getCount, so this index stays in range.
            return titles.get(position);
        }
    }
}
