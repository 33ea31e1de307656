/*
 * Checks with Robolectric that the resource table built into the test matches the ids and names
 * the app's code relies on. It looks up entry names from raw ids and compares R.id constants with
 * fixed numbers. It also inflates a layout by its raw id to confirm the view classes found under
 * its ids. The two tests read resources from the application context and share no state.
 */
package com.soltanor.proxy.fast.stable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources are the app's: the fixed ids of R$id.java name the views they stand for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void fixedViewIdsKeepTheirNames() {
        // The plain application context is enough here because only entry names and id constants
        // are read, not themed attributes.
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        assertEquals("rocket_go", res.getResourceEntryName(0x7f0901cf));
        assertEquals(0x7f0901cf, R.id.rocket_go);
        assertEquals(0x7f090000, R.id.ALT);
        assertEquals("view_guide", res.getResourceEntryName(0x7f090274));
    }

    /** The numbers the code hard-codes name its resources; the server list holds what initViews casts. */
    @Test
    public void hardCodedIdsNameTheAppsResources() {
        // The themed wrapper gives inflation the app theme, so layouts that refer to theme
        // attributes can resolve them.
        Context ctx = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        Resources res = ctx.getResources();
        assertEquals("activity_result", res.getResourceEntryName(2131492898));
        assertEquals("/report/log", res.getString(2131886478));
        assertEquals("transBlack", res.getResourceEntryName(2131100366));
        // Passing a parent with attachToRoot false applies the FrameLayout's layout params to the
        // root without adding it, so the returned view is the layout's own root.
        View list = LayoutInflater.from(ctx).inflate(2131492899, new FrameLayout(ctx), false);
        // The RecyclerView must already carry a layout manager right after inflation, before any
        // code sets one.
        assertNotNull(((RecyclerView) list.findViewById(R.id.recycler_view)).getLayoutManager());
        assertTrue(list.findViewById(R.id.refresh_layout) instanceof SwipeRefreshLayout);
        assertTrue(list.findViewById(R.id.iv_checked) instanceof ImageView);
        assertTrue(list.findViewById(R.id.frame_layout) instanceof FrameLayout);
        assertNotNull(list.findViewById(R.id.layout_smart));
    }
}
