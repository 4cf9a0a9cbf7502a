/*
 * Robolectric tests that send broadcasts through the application and check what the receivers do.
 * Before startOnBoot is saved, the boot broadcast starts nothing. Once it is saved, the boot
 * broadcast starts NavigationService and turns showNavbar on. A show broadcast makes a hidden bar
 * visible again. tearDown stops the bar after every test, so no bar carries into the next one.
 */
package com.sollazo.softkeyapplication.receiver;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.barRoot;
import static com.sollazo.softkeyapplication.TestSupport.idle;
import static com.sollazo.softkeyapplication.TestSupport.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sollazo.softkeyapplication.TestSupport;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.service.NavigationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final AppPreferences prefs = new AppPreferences(app());

    @After
    public void tearDown() {
        TestSupport.stopBar();
    }

    @Test
    public void bootStartsTheBarOnlyWhenStartOnBootIsOn() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The checks come after idle() so that they see what the receiver did.
        idle();
        assertNull(shadowOf(app()).getNextStartedService());
        assertFalse(prefs.isShowNavbar());

        // The same boot broadcast now starts the service, only because of this saved flag.
        prefs.setStartOnBoot(true);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.isShowNavbar());
    }

    @Test
    public void showFloatingButtonShowsAHiddenBar() {
        startBar();
        barRoot().setVisibility(View.GONE);
        app().sendBroadcast(new Intent("SHOW_FLOATING_BUTTON"));
        idle();
        // The action spelled with underscores leaves the bar gone. Only the spelling with spaces,
        // sent next, shows it again.
        assertEquals(View.GONE, barRoot().getVisibility());

        app().sendBroadcast(new Intent("SHOW FLOATING BUTTON"));
        idle();
        assertEquals(View.VISIBLE, barRoot().getVisibility());
    }
}
