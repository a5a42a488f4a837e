/*
 * Opens FragmentActivity for one category and checks its tab row and pager. The category arrives
 * as the extras sb, which becomes the title, and id. open builds and resumes the activity, and tap
 * clicks a tab so that the pager shows that tab's page. shownTexts then reads the texts of
 * whichever page is visible, so each check follows a tap through the pager, the fragment and the
 * list adapter.
 */
package com.dranero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranero.obj.StextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTest {

    private FragmentActivity open(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("sb", name).putExtra("id", id);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // Runs tasks posted during setup before the test reads the tabs or the pager.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ViewGroup tabs(FragmentActivity activity) {
        return activity.findViewById(R.id.tabs);
    }

    /**
     * tab is an index into the tab row: 0 is Gujarati, 1 is Hindi and 2 is English, as the first
     * test checks.
     */
    private void tap(FragmentActivity activity, int tab) {
        tabs(activity).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the one page that the pager shows. */
    private List<String> shownTexts(FragmentActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        List<String> texts = new ArrayList<>();
        // Pages that are not current stay in the pager but are hidden by a fragment transaction,
        // so only the VISIBLE child is read. If two pages stayed visible, their texts would be
        // joined.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                ListView list = pager.getChildAt(i).findViewById(R.id.lvBh);
                StextAdapter adapter = (StextAdapter) list.getAdapter();
                for (int row = 0; row < adapter.getCount(); row++) {
                    texts.add(adapter.getItem(row).Stext);
                }
            }
        }
        return texts;
    }

    @Test
    public void showsTheCategoryInThreeLanguageTabs() {
        FragmentActivity activity = open("Aarti", "2");
        assertEquals("Aarti", activity.getActionBar().getTitle());
        assertEquals(3, tabs(activity).getChildCount());
        String[] titles = {"Gujarati", "Hindi", "English"};
        for (int tab = 0; tab < titles.length; tab++) {
            assertEquals(titles[tab], ((TextView) tabs(activity).getChildAt(tab)).getText().toString());
        }
        // The first tab, Gujarati, shows on opening with two texts; each tap then swaps in the
        // single text of that language.
        assertEquals(Arrays.asList("જય શિવ ઓમકારા", "ૐ નમઃ શિવાય"), shownTexts(activity));
        tap(activity, 1);
        assertEquals(Arrays.asList("ॐ जय शिव ओंकारा"), shownTexts(activity));
        tap(activity, 2);
        assertEquals(Arrays.asList("Om Jai Shiv Omkara"), shownTexts(activity));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenStillListsTheCategorysTexts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("sb", "Aarti").putExtra("id", "2");
        // recreate restores the fragments along with the activity. Getting exactly two texts means
        // the restored Gujarati page was found again, not added a second time beside a new one,
        // which would give four.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("જય શિવ ઓમકારા", "ૐ નમઃ શિવાય"), shownTexts(activity));
    }

    @Test
    public void aLanguageWithNoTextsShowsAnEmptyList() {
        FragmentActivity activity = open("Shiv Stuti", "1");
        // For Shiv Stuti the English tab has no texts, so the visible list has zero rows; the
        // Hindi tap after it checks that the empty page is hidden again.
        tap(activity, 2);
        assertEquals(0, shownTexts(activity).size());
        tap(activity, 1);
        assertEquals(Arrays.asList("हर हर महादेव"), shownTexts(activity));
    }
}
