/*
 * Switches the home screen's content frame between the VPN page and a clean page that is added on
 * first use. It hides one fragment and shows the other in a single transaction.
 */
package app.home;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.clean.plugin.CleanFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeActivity;

/**
 * The home screen's bottom bar listener: "clean_f" shows the clean page in the content frame (added
 * on first use), any other item the VPN page. Every item may be selected.
 */
public final class HomeBottomBarListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeBottomBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment clean = manager.findFragmentByTag("clean_f");
        FragmentTransaction transaction = manager.beginTransaction();
        if (item.getItemId() == R.id.clean_f) {
            transaction.hide(activity.homeFragment);
            if (clean == null) {
                // The fragment is added with the tag, so the lookup above finds it on later
                // selections and it is not added twice.
                transaction.add(R.id.content, new CleanFragment(), "clean_f");
            } else {
                transaction.show(clean);
            }
        } else {
            transaction.show(activity.homeFragment);
            if (clean != null) {
                transaction.hide(clean);
            }
        }
        // This commit does not throw if the activity's state is already saved, though the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
        return true;
    }
}
