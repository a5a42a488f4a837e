// Stand-in for the support library's FragmentManager, which the registries here do not serve:
// holds the platform FragmentManager.
package android.support.v4.app;

/**
 * Offers none of the support library's methods; only wraps the platform manager.
 */
public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
