// Stand-in for the support library's FragmentPagerAdapter, which the registries here do not serve:
// shows one page's fragment at a time through the platform FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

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

    /** Adds the page's fragment to the container the first time it is shown; hides the others. */
    public void showPage(ViewGroup container, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            if (i == position && fragment.isAdded()) {
                transaction.show(fragment);
            } else if (i == position) {
                transaction.add(container.getId(), fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
