/*
 * Drives the activity package's settings screen under Robolectric and checks each row's effect on
 * the stored preferences, on the intents and services it starts, and, with a bar started through
 * TestSupport, on the live overlay. Each test opens a fresh screen, acts through clicks, seek
 * bars, dialog items or list drags, and reads results back through AppPreferences and
 * Robolectric's shadows. Clicks go through the shared helper so the main looper idles after each.
 */
package com.sollazo.softkeyapplication.activity;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.click;
import static com.sollazo.softkeyapplication.TestSupport.enableAccessibility;
import static com.sollazo.softkeyapplication.TestSupport.idle;
import static com.sollazo.softkeyapplication.TestSupport.latestDialog;
import static com.sollazo.softkeyapplication.TestSupport.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.TestSupport;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.AppUtils;
import com.sollazo.softkeyapplication.receiver.AdminReceiver;
import com.sollazo.softkeyapplication.service.NavigationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shares the store the screen reads when it starts and writes on each change.
     */
    private final AppPreferences prefs = new AppPreferences(app());

    /**
     * Creates, starts, resumes and lays out a fresh settings screen.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Destroys any bar a test started and clears the accessibility service's static instance,
        // so no overlay or instance carries into the next test.
        TestSupport.stopBar();
    }

    @Test
    public void opensWithSavedSettingsAndOffersAccessibilitySettings() {
        // Values saved before start must show on the rows; the size seek bar shows 16 for a saved
        // 40, an offset of 24 that the seek bar test confirms the other way (20 saved as 44).
        prefs.setStartOnBoot(true);
        prefs.setNavigationBarSize(40);
        prefs.setDoubleTapAction(7);
        prefs.setNavbarOrientation(1);
        MainActivity activity = start();

        assertTrue(activity.switchStartOnBoot.isChecked());
        assertFalse(activity.switchShowNavBar.isChecked());
        assertEquals(16, activity.seekBarSize.getProgress());
        // With nothing saved, the opacity seek bar opens at 45.
        assertEquals(45, activity.seekChangeOpacity.getProgress());
        assertEquals("Open an app", activity.txtDoubleTapAction.getText().toString());
        assertEquals("Horizontal", activity.txtNavBarOrientation.getText().toString());
        assertEquals("Version 1.0", activity.txtVersionName.getText().toString());

        // The note shown at start leads, through its positive button, to the system accessibility
        // settings.
        AlertDialog note = latestDialog();
        assertTrue(note.isShowing());
        click(note.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void showBarAsksForOverlayPermissionThenStartsAndStopsTheService() {
        enableAccessibility();
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        // With accessibility on and overlays denied, the show row first asks for the overlay
        // permission, with request code 10.
        click(activity.btnShowNavBar);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(10, request.requestCode);
        // Refused: the switch goes back off and nothing starts.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.switchShowNavBar.isChecked());
        assertNull(shadowOf(app()).getNextStartedService());

        // Once overlays are allowed the same click starts the bar service and saves the shown
        // flag.
        ShadowSettings.setCanDrawOverlays(true);
        click(activity.btnShowNavBar);
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.isShowNavbar());

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test posts notification 1234 itself; turning the bar off stops the service and
        // removes even that one.
        notifications.notify(1234, new Notification());
        click(activity.btnShowNavBar);
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(1234));
        assertFalse(prefs.isShowNavbar());
    }

    @Test
    public void switchRowsFlipAndSaveAndKeepServiceRestartsOnlyARunningBar() {
        MainActivity activity = start();
        // One click on each row flips its setting from its default: start on boot, lock, expand
        // and keep service end on, remember position and animation end off.
        View[] rows = {activity.btnStartOnBoot, activity.btnRememberLastPosition, activity.btnLockPosition,
                activity.btnAlwaysExpand, activity.btnShowAnimation, activity.btnKeepService};
        for (View row : rows) {
            click(row);
        }
        assertTrue(prefs.isStartOnBoot());
        assertFalse(prefs.isRememberPosition());
        assertTrue(prefs.isLockPosition());
        assertTrue(prefs.isAlwaysExpand());
        assertFalse(prefs.isShowExpandAnimation());
        assertTrue(prefs.isShowNotificationKeepService());
        assertTrue(activity.switchLockPosition.isChecked());
        assertFalse(activity.switchShowAnimation.isChecked());
        // With no bar running, flipping keep service starts no service.
        assertNull(shadowOf(app()).getNextStartedService());

        startBar();
        // With a bar running, flipping it back off both stops the service and starts it again.
        click(activity.btnKeepService);
        assertFalse(prefs.isShowNotificationKeepService());
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void seekBarsSaveAndUpdateARunningBar() {
        MainActivity activity = start();
        startBar();
        LinearLayout root = TestSupport.barRoot();
        View move = root.findViewById(R.id.btnMoveView);
        View back = root.findViewById(R.id.btnBackKey);

        // Each setProgress calls the seek bar listener; idle then runs any work it queued for the
        // bar.
        activity.seekBarSize.setProgress(20);
        activity.seekChangeOpacity.setProgress(30);
        activity.seekBarSpace.setProgress(4);
        idle();

        // Size is progress plus 24 dp: 20 gives 44, applied in pixels as the move handle's width.
        assertEquals(44, prefs.getNavigationBarSize());
        assertEquals((int) AppUtils.dpToPx(44, app()), move.getLayoutParams().width);
        assertEquals(30, prefs.getShowOpacityWhenHide());
        // Opacity progress is a percent of alpha: 30 gives 0.3 on the wrapper.
        assertEquals(0.3f, root.findViewById(R.id.wrapperLayout).getAlpha(), 0.001f);
        assertEquals(4, prefs.getNavigationItemSpace());
        // Item space is used as is, 4 dp, as the back key's top margin.
        assertEquals((int) AppUtils.dpToPx(4, app()), ((LinearLayout.LayoutParams) back.getLayoutParams()).topMargin);
    }

    @Test
    public void choiceDialogsSaveAndUpdateRowTextAndRunningBar() {
        MainActivity activity = start();
        NavigationService bar = startBar();
        LinearLayout actions = TestSupport.barRoot().findViewById(R.id.actionLayout);

        // Each choice dialog saves the tapped index, rewrites its row text and updates the running
        // bar.
        click(activity.btnNavBarOrientation);
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals(1, prefs.getNavbarOrientation());
        assertEquals("Horizontal", activity.txtNavBarOrientation.getText().toString());
        assertEquals(LinearLayout.HORIZONTAL, actions.getOrientation());

        // Style 1 is Light and swaps the back key to its light drawable.
        click(activity.btnNavBarStyle);
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals(1, prefs.getNavbarStyle());
        assertEquals("Light", activity.txtNavBarStyle.getText().toString());
        assertEquals(R.drawable.ic_action_back_l, shadowOf(((android.widget.ImageView) actions.findViewById(R.id.btnBackKey)).getDrawable()).getCreatedFromResId());

        click(activity.btnDoubleTapAction);
        // Item 3, Back, is a plain action and starts nothing.
        shadowOf(latestDialog()).clickOnItem(3);
        assertEquals(3, prefs.getDoubleTapAction());
        assertEquals("Back", activity.txtDoubleTapAction.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Choice 7 opens the app chooser each time, also when it is already chosen.
        for (int i = 0; i < 2; i++) {
            click(activity.btnDoubleTapAction);
            shadowOf(latestDialog()).clickOnItem(7);
            assertEquals(ListAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(7, prefs.getDoubleTapAction());
    }

    /**
     * Drags one row onto another with a down, a move and an up 5 px below each row's top, 50 ms
     * apart, then idles so the reorder is applied.
     */
    private static void drag(ListView list, int from, int to) {
        View fromRow = list.getChildAt(from);
        View toRow = list.getChildAt(to);
        long now = SystemClock.uptimeMillis();
        float x = fromRow.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromRow.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, toRow.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, toRow.getTop() + 5, 0));
        idle();
    }

    @Test
    public void sortDialogReordersHidesAndSavesOnOkOnly() {
        MainActivity activity = start();

        click(activity.btnSortApp);
        AlertDialog dialog = latestDialog();
        ListView list = dialog.findViewById(R.id.listViewAppChoose);
        // First edit: move the first row below the second and tick the fifth row's hide box, then
        // cancel.
        drag(list, 0, 1);
        click(list.getChildAt(4).findViewById(R.id.cbHide));
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // Cancel leaves the saved order untouched; each entry is a key name with 1 when shown and
        // 0 when hidden.
        assertEquals("BACK_KEY_1 HOME_KEY_1 RECENT_TASK_KEY_1 NOTIFICATION_KEY_1 SCREEN_OFF_KEY_1", prefs.getSortData());

        startBar();
        // Reopening shows the saved order again, so the same drag puts Home first.
        click(activity.btnSortApp);
        dialog = latestDialog();
        list = dialog.findViewById(R.id.listViewAppChoose);
        drag(list, 0, 1);
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        click(list.getChildAt(4).findViewById(R.id.cbHide));
        // OK saves the new order with the screen-off key hidden and starts the bar service again.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("HOME_KEY_1 BACK_KEY_1 RECENT_TASK_KEY_1 NOTIFICATION_KEY_1 SCREEN_OFF_KEY_0", prefs.getSortData());
        assertEquals(NavigationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void colourRowsOpenThePickerForTheirTarget() {
        MainActivity activity = start();
        // The bar colour row passes CHANGE_COLOR 5 and the icon colour row 6, both started for a
        // result with request code 8.
        int[] targets = {5, 6};
        View[] rows = {activity.btnChangeNavBarColor, activity.btnChangeIconColor};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ColorPickerActivity.class.getName(), request.intent.getComponent().getClassName());
            assertEquals(targets[i], request.intent.getIntExtra("CHANGE_COLOR", 0));
            assertEquals(8, request.requestCode);
        }
    }

    @Test
    public void uninstallRemovesAnActiveAdminFirst() {
        MainActivity activity = start();
        // Without an active device admin, uninstall goes straight to the system delete screen for
        // this package.
        click(activity.btnUninstall);
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app().getPackageName(), delete.getDataString());

        DevicePolicyManager dpm = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app(), AdminReceiver.class);
        // With the admin active, the click only opens a confirm dialog; its positive button
        // removes the admin first and then starts the same delete.
        shadowOf(dpm).setActiveAdmin(admin);
        click(activity.btnUninstall);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void supportRowOpensTheSupportScreen() {
        MainActivity activity = start();
        click(activity.btnSupport);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), intent.getComponent().getClassName());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        // The support screen shows the support_content string in the first child of its content
        // view.
        TextView text = (TextView) ((android.view.ViewGroup) support.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app().getString(R.string.support_content), text.getText().toString());
    }
}
