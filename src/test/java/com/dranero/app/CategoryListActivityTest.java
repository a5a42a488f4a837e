/*
 * Drives the launcher screen under Robolectric. openTheStart builds and resumes
 * CategoryListActivity before each test and keeps its controller, activity and category ListView
 * in fields. The tests then read rows through button, click them and read back the intents the
 * activity started.
 */
package com.dranero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    private ActivityController<CategoryListActivity> controller;
    private CategoryListActivity activity;
    private ListView list;

    @Before
    public void openTheStart() {
        controller = Robolectric.buildActivity(CategoryListActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.lvIndex);
        // Runs tasks posted to the main thread, such as the failure that AdView's loadAd posts, so
        // every test sees the screen after those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getChildAt counts only rows that have views; in this unscrolled list rows 0 to 3 all do.
     */
    private Button button(int row) {
        return list.getChildAt(row).findViewById(R.id.btnCategory);
    }

    @Test
    public void listsTheBundledCategoriesByName() {
        assertEquals("Shiva Bhajan", activity.getActionBar().getTitle());
        String[] names = {"Aarti", "Dhun", "Mahashivratri", "Shiv Stuti"};
        assertEquals(names.length, list.getChildCount());
        for (int row = 0; row < names.length; row++) {
            // Each button reads the name plus one trailing space, so row 0 must be "Aarti ".
            assertEquals(names[row] + " ", button(row).getText().toString());
        }
        // The home (up) item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingACategoryOrItsRowOpensItsTexts() {
        button(0).performClick();
        Intent fromButton = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity hands back started intents in order, so fromButton and fromRow
        // are the two starts, one per click.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent fromRow = shadowOf(activity).getNextStartedActivity();
        for (Intent intent : new Intent[]{fromButton, fromRow}) {
            assertEquals(FragmentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("Aarti", intent.getStringExtra("sb"));
            assertEquals("2", intent.getStringExtra("id"));
        }
    }

    @Test
    public void bannerHidesWhenNoAdLoadsAndPauseShowsNoInterstitial() {
        // AdView's loadAd always reports a failed load to its listener, so the banner must already
        // be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        controller.pause();
        // InterstitialAd's isLoaded always returns false here, so pausing must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
