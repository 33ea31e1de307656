package androidx.constraintlayout.core.state;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The home screen's bottom bar listener (it captures nothing): every item may be selected. */
public final class b_2 implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final b_2 v = new b_2();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
}
