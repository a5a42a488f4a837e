// Stand-in for the support library's Fragment, which the registries here do not serve: the
// platform Fragment.
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this extends the platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
