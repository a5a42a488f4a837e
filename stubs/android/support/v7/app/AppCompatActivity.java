// Stand-in for the support library's AppCompatActivity, which the registries here do not serve:
// hands on to the platform Activity, its toolbar action bar and its fragment manager.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper per call, unlike AppCompat.
        return new FragmentManager(getFragmentManager());
    }
}
