/*
 * Robolectric tests of the floating bar that NavigationService adds as a window overlay. Each test
 * saves settings through AppPreferences, starts the bar and feeds touches straight to its root
 * view with made-up event times. waitFor and idle move the main looper, so tap confirmation, long
 * press and fading happen without real waiting. downTime is shared by all events of one gesture,
 * so each gesture has to begin with a DOWN at offset 0. tearDown stops the bar after each test.
 * The accessibility, device-admin and notification paths are driven through Robolectric shadows.
 */
package com.sollazo.softkeyapplication.service;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.barRoot;
import static com.sollazo.softkeyapplication.TestSupport.click;
import static com.sollazo.softkeyapplication.TestSupport.enableAccessibility;
import static com.sollazo.softkeyapplication.TestSupport.idle;
import static com.sollazo.softkeyapplication.TestSupport.overlays;
import static com.sollazo.softkeyapplication.TestSupport.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.TestSupport;
import com.sollazo.softkeyapplication.activity.DeviceAdminDialogActivity;
import com.sollazo.softkeyapplication.activity.LockScreenAssistActivity;
import com.sollazo.softkeyapplication.activity.MainActivity;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.AppUtils;
import com.sollazo.softkeyapplication.receiver.AdminReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationServiceTest {

    /**
     * Values written here are what the bar acts on, so tests also change them while the bar runs
     * to switch its behaviour.
     */
    private final AppPreferences prefs = new AppPreferences(app());
    /**
     * Start time of the current gesture. A first DOWN sets it, and every later event reuses it
     * until the next first DOWN.
     */
    private long downTime;

    @After
    public void tearDown() {
        // @After runs even when a test fails midway, so the next test always starts a new bar.
        TestSupport.stopBar();
    }

    /** Sends a touch to the bar at screen point (x, y), the given time after the gesture began. */
    private void touch(int action, float x, float y, long after) {
        // Only a DOWN at offset 0 opens a new gesture. The second DOWN of a double tap has a later
        // offset, so it keeps the first DOWN's time and all four events form one timed sequence.
        if (action == MotionEvent.ACTION_DOWN && after == 0) {
            downTime = SystemClock.uptimeMillis();
        }
        // Event time is downTime plus the offset. For example, tap(2) sends DOWN at +0, UP at +50,
        // DOWN at +100 and UP at +150, and the clock itself does not move.
        barRoot().dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + after, action, x, y, 0));
    }

    private void touch(int action, float x, float y) {
        touch(action, x, y, 0);
    }

    /** Taps, or double taps, at once: the events carry their own times. */
    private void tap(int times) {
        // The first DOWN is sent at offset 0. Each further tap adds its own DOWN 100 ms after the
        // previous one, and each UP follows its DOWN by 50 ms.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        for (int i = 0; i < times; i++) {
            if (i > 0) {
                touch(MotionEvent.ACTION_DOWN, 100, 200, 100L * i);
            }
            touch(MotionEvent.ACTION_UP, 100, 200, 100L * i + 50);
        }
        // After a single tap, the tests still call waitFor with the double-tap timeout before they
        // check its effect.
        idle();
    }

    private static void waitFor(long millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due in that span,
        // such as the long-press and fade callbacks these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String title(Notification notification) {
        // Reads the title the notification was built with, which tells the running notification
        // from the hidden one.
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void startAddsTheSavedBarAndStopRemovesIt() {
        // Keys are laid out in this saved order. The test expects the key marked _0 (back) to be
        // gone and the rest to be shown.
        prefs.setSortData("HOME_KEY_1 BACK_KEY_0 RECENT_TASK_KEY_1 SCREEN_OFF_KEY_1 NOTIFICATION_KEY_1");
        prefs.setNavbarOrientation(1);
        prefs.setNavigationBarSize(40);
        prefs.setNavbarStyle(1);
        prefs.setNavbarColor(0xff112233);
        prefs.setIconColor(0xff445566);
        // The service is built by hand rather than through startBar so that this controller can
        // destroy it later.
        ServiceController<NavigationService> controller = Robolectric.buildService(NavigationService.class).create().startCommand(0, 1);
        NavigationService service = controller.get();

        assertEquals(1, overlays().size());
        LinearLayout actions = barRoot().findViewById(R.id.actionLayout);
        int[] order = {R.id.btnHomeKey, R.id.btnBackKey, R.id.btnRecentTask, R.id.btnScreenOff, R.id.btnShowNotification};
        for (int i = 0; i < order.length; i++) {
            View key = actions.getChildAt(i);
            assertEquals(order[i], key.getId());
            assertEquals(order[i] == R.id.btnBackKey ? View.GONE : View.VISIBLE, key.getVisibility());
            // Each key is 40 dp wide, converted to pixels, and is tinted with the icon colour
            // through an SRC_ATOP filter.
            assertEquals((int) AppUtils.dpToPx(40, app()), key.getLayoutParams().width);
            assertEquals(new PorterDuffColorFilter(0xff445566, PorterDuff.Mode.SRC_ATOP), ((ImageView) key).getColorFilter());
        }
        assertEquals(LinearLayout.HORIZONTAL, actions.getOrientation());
        // Orientation 1 gives a horizontal row, and the home key then carries the _l icon.
        assertEquals(R.drawable.ic_action_home_l, shadowOf(((ImageView) actions.getChildAt(0)).getDrawable()).getCreatedFromResId());
        LayerDrawable background = (LayerDrawable) barRoot().findViewById(R.id.wrapperLayout).getBackground();
        // The bar colour lands on the navigationBackground layer of the wrapper's layered
        // background.
        assertEquals(0xff112233, ((GradientDrawable) background.findDrawableByLayerId(R.id.navigationBackground)).getColor().getDefaultColor());
        // The service runs in the foreground under id 1234. The long-press test expects its hidden
        // notification under that same id.
        assertEquals(1234, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Navigation bar is running", title(shadowOf(service).getLastForegroundNotification()));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) barRoot().getLayoutParams();
        // With no remembered position the window starts at x 3, y 48, and the drag test moves from
        // these values.
        assertEquals(3, params.x);
        assertEquals(48, params.y);

        // Destroying the service removes the overlay, leaves the foreground and clears the static
        // instance.
        controller.destroy();
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(NavigationService.instance);
    }

    @Test
    public void keysPerformGlobalActionsOnceTheAccessibilityServiceIsConnected() {
        startBar();
        LinearLayout actions = barRoot().findViewById(R.id.actionLayout);
        View back = actions.findViewById(R.id.btnBackKey);

        // While accessibility is off, a key opens the accessibility settings instead of acting.
        click(back);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        // Accessibility is now enabled but not yet connected: the click neither acts nor opens
        // settings.
        enableAccessibility();
        click(back);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Once BackKeyService is connected, back, home, recents and notifications each perform
        // their global action, in click order.
        BackKeyService accessibility = Robolectric.setupService(BackKeyService.class);
        accessibility.onServiceConnected();
        for (int id : new int[]{R.id.btnBackKey, R.id.btnHomeKey, R.id.btnRecentTask, R.id.btnShowNotification}) {
            click(actions.findViewById(id));
        }
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                        AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS),
                shadowOf(accessibility).getGlobalActionsPerformed());

        // After the accessibility service is destroyed, a click performs nothing, so the count
        // stays at four.
        accessibility.onDestroy();
        click(actions.findViewById(R.id.btnBackKey));
        assertEquals(4, shadowOf(accessibility).getGlobalActionsPerformed().size());
    }

    @Test
    public void lockKeyAsksForDeviceAdminThenLocks() {
        enableAccessibility();
        Robolectric.setupService(BackKeyService.class).onServiceConnected();
        startBar();
        View lock = barRoot().findViewById(R.id.btnScreenOff);
        DevicePolicyManager dpm = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);

        // Without an active admin, the lock key opens the dialog. Confirming starts
        // LockScreenAssistActivity, and cancelling finishes the dialog.
        click(lock);
        Intent dialogIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(DeviceAdminDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        DeviceAdminDialogActivity dialog = Robolectric.buildActivity(DeviceAdminDialogActivity.class, dialogIntent).setup().get();
        click(dialog.findViewById(R.id.btnConfirm));
        Intent assistIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockScreenAssistActivity.class.getName(), assistIntent.getComponent().getClassName());
        click(dialog.findViewById(R.id.btnCancel));
        assertTrue(dialog.isFinishing());

        // Refused: a toast, and nothing locks.
        LockScreenAssistActivity assist = Robolectric.buildActivity(LockScreenAssistActivity.class, assistIntent).setup().get();
        // As soon as it is set up, the assist activity asks the system to add the admin, with
        // request code 200.
        ShadowActivity.IntentForResult request = shadowOf(assist).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(200, request.requestCode);
        // A cancelled result shows the require-admin toast, finishes the activity and leaves the
        // keyguard unlocked.
        shadowOf(assist).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.require_activate_admin), ShadowToast.getTextOfLatestToast());
        assertTrue(assist.isFinishing());
        assertFalse(keyguard.isKeyguardLocked());

        // Granted: the system makes the app an admin and answers OK, and the screen locks.
        assist = Robolectric.buildActivity(LockScreenAssistActivity.class, assistIntent).setup().get();
        request = shadowOf(assist).getNextStartedActivityForResult();
        // The shadow policy manager marks the requested component active, as the system would
        // before answering OK. The OK result then locks the screen.
        ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(assist).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(keyguard.isKeyguardLocked());

        // With the admin active the key locks at once.
        shadowOf(keyguard).setKeyguardLocked(false);
        // The keyguard was just unlocked and the started-activity queue is emptied here. The
        // checks below therefore show that this click alone locked the screen and opened no
        // activity.
        shadowOf(app()).clearNextStartedActivities();
        click(lock);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void adminReceiverToastsOnEnableAndDisableOnly() {
        // Only the enabled and disabled actions show a toast. Password-changed adds none, so the
        // count stays at two.
        AdminReceiver receiver = new AdminReceiver();
        receiver.onReceive(app(), new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals(app().getString(R.string.activated_admin), ShadowToast.getTextOfLatestToast());
        receiver.onReceive(app(), new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals(app().getString(R.string.deactivated_admin), ShadowToast.getTextOfLatestToast());
        receiver.onReceive(app(), new Intent(DeviceAdminReceiver.ACTION_PASSWORD_CHANGED));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void tapExpandsAndCollapsesOutsideTouchCollapsesAndIdleFades() {
        // An opacity of 40 is expected to fade the idle bar's alpha to 0.4, that is 40 / 100.
        prefs.setShowOpacityWhenHide(40);
        startBar();
        View actions = barRoot().findViewById(R.id.actionLayout);
        View wrapper = barRoot().findViewById(R.id.wrapperLayout);

        // No frames are drawn while the tap is confirmed, so the slide-in animation is still set.
        ShadowChoreographer.setPaused(true);
        // A single tap counts only once the double-tap timeout passes without a second tap, so
        // each check waits that long first.
        tap(1);
        waitFor(ViewConfiguration.getDoubleTapTimeout());
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertTrue(actions.getAnimation() != null);
        ShadowChoreographer.setPaused(false);
        // A second confirmed tap collapses the keys. 3500 ms later, the idle bar has faded to the
        // saved opacity.
        tap(1);
        waitFor(ViewConfiguration.getDoubleTapTimeout());
        assertEquals(View.GONE, actions.getVisibility());
        waitFor(3500);
        assertEquals(0.4f, wrapper.getAlpha(), 0.001f);

        // With alwaysExpand on, the tap that would collapse the keys leaves them shown, and the
        // bar is back at full alpha.
        prefs.setAlwaysExpand(true);
        tap(1);
        waitFor(ViewConfiguration.getDoubleTapTimeout());
        tap(1);
        waitFor(ViewConfiguration.getDoubleTapTimeout());
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(1f, wrapper.getAlpha(), 0.001f);
        // An outside touch is ignored while alwaysExpand is on and collapses the keys once it is
        // off.
        touch(MotionEvent.ACTION_OUTSIDE, 500, 500);
        assertEquals(View.VISIBLE, actions.getVisibility());
        prefs.setAlwaysExpand(false);
        touch(MotionEvent.ACTION_OUTSIDE, 500, 500);
        assertEquals(View.GONE, actions.getVisibility());
    }

    @Test
    public void doubleTapRunsTheSavedAction() {
        enableAccessibility();
        startBar();
        // By these checks, action 4 goes home through accessibility, 1 opens MainActivity and 2
        // turns alwaysExpand on. Action 7 opens the saved package, or only shows a toast when none
        // is saved.
        prefs.setDoubleTapAction(4);
        // This double tap comes before any accessibility service exists, so the HOME check below
        // counts only the later one.
        tap(2);
        BackKeyService accessibility = Robolectric.setupService(BackKeyService.class);
        accessibility.onServiceConnected();

        tap(2);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(accessibility).getGlobalActionsPerformed());

        prefs.setDoubleTapAction(1);
        tap(2);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        prefs.setDoubleTapAction(2);
        tap(2);
        assertTrue(prefs.isAlwaysExpand());

        prefs.setDoubleTapAction(7);
        tap(2);
        assertEquals(app().getString(R.string.no_app_choose), ShadowToast.getTextOfLatestToast());
        // Once a launcher app is installed and its package saved, the same double tap launches it.
        TestSupport.installLauncherApp("com.example.notes", "Notes");
        prefs.setPackageName("com.example.notes");
        tap(2);
        assertEquals("com.example.notes", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void dragMovesPastTheSlopUnlessLockedAndRemembersThePosition() {
        startBar();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) barRoot().getLayoutParams();

        // A move of 10 px across and 3 px down leaves the window at x 3, so it does not yet count
        // as a drag.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 110, 203);
        assertEquals(3, params.x);
        // The drag adds the offset from the DOWN point: 110 - 100 and 210 - 200 add 10 to 3 and to
        // 48, giving 13 and 58, which are also remembered in the preferences.
        touch(MotionEvent.ACTION_MOVE, 110, 210);
        touch(MotionEvent.ACTION_UP, 110, 210);
        assertEquals(13, params.x);
        assertEquals(58, params.y);
        assertEquals(13, prefs.getRememberPositionX());
        assertEquals(58, prefs.getRememberPositionY());

        // With lockPosition on, a 50 px drag leaves x at 13.
        prefs.setLockPosition(true);
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 250);
        touch(MotionEvent.ACTION_UP, 150, 250);
        assertEquals(13, params.x);

        // The new bar restores the remembered 13, 58 instead of the starting 3, 48.
        TestSupport.stopBar();
        startBar();
        params = (WindowManager.LayoutParams) barRoot().getLayoutParams();
        assertEquals(13, params.x);
        assertEquals(58, params.y);
    }

    @Test
    public void longPressHidesTheBarAndItsNotificationShowsItAgain() throws Exception {
        prefs.setShowNotificationKeepService(true);
        startBar();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        touch(MotionEvent.ACTION_DOWN, 100, 200);
        // The DOWN is held 200 ms past the long-press timeout before the UP, so the long press
        // takes effect and hides the bar.
        waitFor(ViewConfiguration.getLongPressTimeout() + 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
        assertEquals(View.GONE, barRoot().getVisibility());
        // Hiding the bar replaces the notification under the same id 1234 with one titled as
        // hidden.
        Notification hidden = shadowOf(notifications).getNotification(1234);
        assertEquals("Navigation bar is hidden", title(hidden));

        // Sending the notification's content intent shows the bar again. The running title comes
        // back both as the foreground notification and in the notification manager.
        hidden.contentIntent.send();
        idle();
        assertEquals(View.VISIBLE, barRoot().getVisibility());
        assertEquals("Navigation bar is running", title(shadowOf(NavigationService.instance).getLastForegroundNotification()));
        assertEquals("Navigation bar is running", title(shadowOf(notifications).getNotification(1234)));
    }
}
