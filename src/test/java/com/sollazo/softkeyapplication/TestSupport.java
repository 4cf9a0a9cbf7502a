package com.sollazo.softkeyapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.service.BackKeyService;
import com.sollazo.softkeyapplication.service.NavigationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** What the tests do as the user or the system would. */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns this app's accessibility service on, as the system's settings screen does. */
    public static void enableAccessibility() {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/" + BackKeyService.class.getName());
    }

    /** Lets the main thread run what is queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main thread run, so the next click is not debounced. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the bar as startService does and returns the service. */
    public static NavigationService startBar() {
        NavigationService service = Robolectric.buildService(NavigationService.class).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    /** The overlay views added to the window manager. */
    public static List<View> overlays() {
        WindowManager windowManager = (WindowManager) app().getSystemService(Application.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
    }

    /** The bar's root view, as added to the window manager. */
    public static LinearLayout barRoot() {
        for (View view : overlays()) {
            if (view.findViewById(R.id.wrapperLayout) != null) {
                return (LinearLayout) view;
            }
        }
        throw new AssertionError("The bar is not shown");
    }

    /** Installs an app with a launcher activity, as the package manager reports it. */
    public static void installLauncherApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.applicationInfo.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, launcher);
    }

    /** Stops a bar a test left running. */
    public static void stopBar() {
        if (NavigationService.instance != null) {
            NavigationService.instance.onDestroy();
        }
        BackKeyService.instance = null;
    }
}
