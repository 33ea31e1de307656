package com.soltanor.proxy.fast.stable;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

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
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        assertEquals("rocket_go", res.getResourceEntryName(0x7f0901cf));
        assertEquals(0x7f0901cf, R.id.rocket_go);
        assertEquals(0x7f090000, R.id.ALT);
        assertEquals("view_guide", res.getResourceEntryName(0x7f090274));
    }
}
