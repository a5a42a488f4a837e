// Stand-in for the support library's FragmentPagerAdapter, which the registries here do not serve:
// shows one page's fragment at a time through the platform FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Unlike the support library's, this extends no PagerAdapter; showPage exists only here.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Adds the page's fragment to the container the first time it is shown, under a tag by which a
     * fragment restored with the activity is found again in place of getItem's; hides the others.
     */
    public void showPage(ViewGroup container, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            String tag = "android:switcher:" + container.getId() + ":" + i;
            Fragment fragment = (Fragment) fragmentManager.manager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = getItem(i);
            }
            if (i == position && fragment.isAdded()) {
                transaction.show(fragment);
            } else if (i == position) {
                transaction.add(container.getId(), fragment, tag);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
