/*
 * Checks that the app chooser lists each launcher activity the package manager reports, caches
 * their icons, and stores the package of the tapped row before closing. Loading runs in an
 * AsyncTask, which the test makes run inline.
 */
package com.sollazo.softkeyapplication.activity;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.TestSupport;
import com.sollazo.softkeyapplication.adapater.AppItem;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.IconCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListAppActivityTest {

    /**
     * Undoes the executor override so later tests get AsyncTask's usual scheduling.
     */
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void listsLauncherAppsByLabelWithCachedIconsAndStoresTheTappedOne() {
        TestSupport.installLauncherApp("com.example.zeta", "Zeta");
        TestSupport.installLauncherApp("com.example.alpha", "Alpha");
        // Runs AsyncTask work on the calling thread, so the list is fully loaded once setup and
        // idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        idle();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        ListAdapter adapter = activity.listView.getAdapter();
        // Zeta was installed first yet comes last, and this app's own launcher entry is listed
        // too, between the two.
        String[] labels = {"Alpha", app().getString(R.string.app_name), "Zeta"};
        assertEquals(labels.length, adapter.getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((AppItem) adapter.getItem(i)).getName());
        }
        IconCache cache = new IconCache(app());
        // The cache file name is built from package and label; finding it shows icons were written
        // while the list loaded.
        assertNotNull(cache.getIconPath(cache.buildFileName("com.example.zeta", "Zeta")));
        // The first row is laid out and bound with the first item's label and a loaded icon.
        View row = activity.listView.getChildAt(0);
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.txtAppName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.appIcon)).getDrawable());

        // Position 2 is Zeta, so its package is the one saved.
        shadowOf(activity.listView).performItemClick(2);
        assertEquals("com.example.zeta", new AppPreferences(app()).getPackageName());
        assertTrue(activity.isFinishing());
    }
}
