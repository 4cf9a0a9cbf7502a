package com.sollazo.softkeyapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.service.BackKeyService;
import com.sollazo.softkeyapplication.service.NavigationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);

    /** Turns this app's accessibility service on, as the system's settings screen does. */
    static void enableAccessibility(Application app) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + BackKeyService.class.getName());
    }

    /** Clicks the view and lets the main thread run, so the next click is not debounced. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopService() {
        NavigationService.instance = null;
    }

    @Test
    public void opensWithSavedSettingsAndOffersAccessibilitySettings() {
        prefs.setStartOnBoot(true);
        prefs.setNavigationBarSize(40);
        prefs.setDoubleTapAction(7);
        prefs.setNavbarOrientation(1);
        MainActivity activity = start();

        assertTrue(activity.switchStartOnBoot.isChecked());
        assertFalse(activity.switchShowNavBar.isChecked());
        assertEquals(16, activity.seekBarSize.getProgress());
        assertEquals(45, activity.seekChangeOpacity.getProgress());
        assertEquals("Open an app", activity.txtDoubleTapAction.getText().toString());
        assertEquals("Horizontal", activity.txtNavBarOrientation.getText().toString());
        assertEquals("Version 1.0", activity.txtVersionName.getText().toString());

        AlertDialog note = latestDialog();
        assertTrue(note.isShowing());
        click(note.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
