/*
 * Runs a floating, draggable navigation bar drawn over other apps and turns taps on its keys into
 * back, home, recents, notifications and screen-lock actions. onStartCommand builds the overlay
 * from saved settings and key order, and must run before any update method, since those use the
 * views, settings and window manager it sets up. Touches on the bar go to NavBarTouchListener,
 * which drags the window and feeds a GestureDetector whose GestureHandler expands, collapses,
 * hides or runs a double-tap action. Global actions are sent through the connected BackKeyService,
 * and screen-off goes through device admin. A long press hides the bar and posts a notification
 * whose broadcast shows it again.
 */
package com.sollazo.softkeyapplication.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.activity.DeviceAdminDialogActivity;
import com.sollazo.softkeyapplication.activity.MainActivity;
import com.sollazo.softkeyapplication.adapater.KeyItem;
import com.sollazo.softkeyapplication.customview.SquareImageView;
import com.sollazo.softkeyapplication.helper.AdminManager;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.AppUtils;

import java.util.ArrayList;

public class NavigationService extends Service {

    /**
     * The hidden-bar notification broadcasts this action, and mShowNavBarReceiver listens for it
     * to bring the bar back.
     */
    private static final String ACTION_SHOW_NAV_BAR = "ACTION_SHOW_NAV_BAR";

    /**
     * Set in onStartCommand and cleared in onDestroy, so it is null whenever no overlay is
     * running.
     */
    @SuppressLint("StaticFieldLeak")
    public static NavigationService instance;

    /**
     * Static like rootLayout; updateTint, updateLayoutWidth and updateMargins size, tint and space
     * it along with the keys.
     */
    private static SquareImageView moveView;

    /**
     * Static so the static showNavBar can reach the overlay; onDestroy sets it to null after
     * removing it from the window.
     */
    @SuppressLint("StaticFieldLeak")
    private static LinearLayout rootLayout;

    // Inflated views
    private SquareImageView backKey;
    /**
     * Each key field is set only when its key name appears in the sorted key list, and the rest of
     * the service uses all five.
     */
    private SquareImageView homeKey;
    private SquareImageView recentTaskKey;
    private SquareImageView notificationKey;
    private SquareImageView screenOffKey;

    /**
     * wrapperLayout is the part whose alpha fades and whose background holds the bar color;
     * actionLayout holds the keys and is hidden while collapsed.
     */
    private LinearLayout wrapperLayout;
    private LinearLayout actionLayout;

    private WindowManager windowManager;
    /**
     * Kept so a drag can change x and y and push them back through updateViewLayout.
     */
    private WindowManager.LayoutParams params;

    private AppPreferences settings;
    private AppUtils mAccessibilityHelper;
    private AdminManager mDeviceAdminHelper;
    private GestureDetector gestureDetector;

    /**
     * True while actionLayout is shown; it decides whether a single tap expands or collapses and
     * whether the bar fades after a touch.
     */
    private boolean expanded = false;

    private final View.OnClickListener clickListener = new NavigationClickListener(this);

    /**
     * Double taps pass R.id constants here, so each key layout's root id must equal the constant
     * used in onDoubleTap. The first four keys do nothing while BackKeyService.instance is null.
     */
    private void handleKeyClick(int viewId) {
        // Screen-off is let through without the accessibility service because it works through
        // device admin, not performGlobalAction.
        if (BackKeyService.instance == null && viewId != screenOffKey.getId()) {
            return;
        }
        if (viewId == backKey.getId()) {
            BackKeyService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }  else if (viewId == homeKey.getId()) {
            BackKeyService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
        } else if (viewId == recentTaskKey.getId()) {
            BackKeyService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
        } else if (viewId == notificationKey.getId()) {
            BackKeyService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
        } else if (viewId == screenOffKey.getId()) {
            // lockNow is only tried with admin active; without it the dialog activity is opened to
            // request admin instead.
            if (mDeviceAdminHelper.isAdminActive()) {
                try {
                    mDeviceAdminHelper.getDevicePolicyManager().lockNow();
                } catch (Exception ignored) {

                }
            } else {
                Intent i = new Intent(getApplicationContext(), DeviceAdminDialogActivity.class);
                // NEW_TASK is needed because the activity is started from a Service rather than an
                // Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
    }

    private final BroadcastReceiver mShowNavBarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SHOW_NAV_BAR.equals(intent.getAction())) {
                showNavBar();
                // Showing the bar again brings back the running notification under the same id
                // 1234 that the hidden-bar notification took over.
                if (settings.isShowNotificationKeepService())
                    showRunningNotification();
            }
        }
    };

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public int onStartCommand(Intent intent, int flags, int startId) {

        // init mAccessibilityHelper
        mAccessibilityHelper = new AppUtils();

        // Register BroadcastReceiver
        IntentFilter showNavBarFilter = new IntentFilter(ACTION_SHOW_NAV_BAR);
        registerReceiver(mShowNavBarReceiver, showNavBarFilter);

        // The order below matters: settings and the inflated layouts must exist before the overlay
        // is added, and the overlay must be added before refreshLayout calls updateViewLayout on
        // it.
        NavigationService.instance = this;
        settings = new AppPreferences(this);
        mDeviceAdminHelper = new AdminManager(getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(this);

        rootLayout = (LinearLayout) inflater.inflate(R.layout.virtual_navbar_layout, null);
        wrapperLayout = rootLayout.findViewById(R.id.wrapperLayout);
        actionLayout = rootLayout.findViewById(R.id.actionLayout);
        moveView = rootLayout.findViewById(R.id.btnMoveView);

        int LAYOUT_FLAG;
        // Window type by API level: O and later get TYPE_APPLICATION_OVERLAY, KitKat through N get
        // TYPE_TOAST, and the level between N and O (25) plus anything below KitKat get
        // TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        //GET LAYOUT PARAMS OF THE VIEW
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With top-start gravity, x and y are pixel offsets from the top-left corner, the same
        // values the drag code and the remembered position store.
        params.gravity = Gravity.TOP | Gravity.START;

        if (settings.isRememberPosition()) {
            params.x = settings.getRememberPositionX();
            params.y = settings.getRememberPositionY();
        }

        windowManager.addView(rootLayout, params); //ADD VIEW TO WINDOW MANAGER

        // Add key views according to settings
        ArrayList<KeyItem> sortedKeys = new ArrayList<>();
        // The list order sets the key order in actionLayout, since each key is appended as it is
        // met.
        AppUtils.loadSortedItems(sortedKeys, this);

        for (KeyItem item : sortedKeys) {
            switch (item.key) {
                case "BACK_KEY":
                    backKey = (SquareImageView) inflater.inflate(R.layout.back_key_layout, null);
                    actionLayout.addView(backKey);
                    // Disabled keys are still inflated and added but set GONE, so their fields are
                    // non-null for the listener, tint and icon code that follows.
                    if (!item.enabled) {
                        backKey.setVisibility(View.GONE);
                    }

                    break;
                case "HOME_KEY":
                    homeKey = (SquareImageView) inflater.inflate(R.layout.home_key_layout, null);
                    actionLayout.addView(homeKey);
                    if (!item.enabled) {
                        homeKey.setVisibility(View.GONE);
                    }

                    break;
                case "RECENT_TASK_KEY":
                    recentTaskKey = (SquareImageView) inflater.inflate(R.layout.recent_task_key_layout, null);
                    actionLayout.addView(recentTaskKey);
                    if (!item.enabled) {
                        recentTaskKey.setVisibility(View.GONE);
                    }

                    break;
                case "NOTIFICATION_KEY":
                    notificationKey = (SquareImageView) inflater.inflate(R.layout.notification_key_layout, null);
                    actionLayout.addView(notificationKey);
                    if (!item.enabled) {
                        notificationKey.setVisibility(View.GONE);
                    }

                    break;
                case "SCREEN_OFF_KEY":
                    screenOffKey = (SquareImageView) inflater.inflate(R.layout.screen_off_key_layout, null);
                    actionLayout.addView(screenOffKey);
                    if (!item.enabled) {
                        screenOffKey.setVisibility(View.GONE);
                    }

                    break;
            }
        }

        // Each of the five fields must have been set by the loop above before these calls.
        backKey.setOnClickListener(clickListener);
        homeKey.setOnClickListener(clickListener);
        recentTaskKey.setOnClickListener(clickListener);
        notificationKey.setOnClickListener(clickListener);
        screenOffKey.setOnClickListener(clickListener);

        // GestureHandler reads and changes the same expanded state that NavBarTouchListener checks
        // on release.
        gestureDetector = new GestureDetector(this, new GestureHandler());
        rootLayout.setOnTouchListener(new NavBarTouchListener());

        refreshLayout();
        updateKeyIcons();
        updateBackgroundColor();
        updateTint();

        // On O and later the service always goes foreground and is not restarted by the system if
        // killed; before O it does so only when the keep-service setting is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showRunningNotification();
            return START_NOT_STICKY;
        }

        if (settings.isShowNotificationKeepService()) {
            showRunningNotification();
            return START_NOT_STICKY;
        }

        // START_STICKY has the system recreate the service after it is killed when it is not in
        // the foreground.
        return START_STICKY;
    }

    public static void showNavBar() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opacity is set to full right away so the expanded keys are not shown at idle alpha.
     */
    private void expandActions() {
        expanded = true;
        if (settings.isShowExpandAnimation()) {
            AppUtils.applySlideInAnimation(this, actionLayout);
        }
        actionLayout.setVisibility(View.VISIBLE);
        restoreOpacity();
    }

    private void collapseActions() {
        expanded = false;
        actionLayout.setVisibility(View.GONE);
        fadeToTranslucent();
    }

    /**
     * The setting is a percentage, so 40 gives alpha 0.4; the fade starts after 2 seconds and
     * takes 1 second.
     */
    private void fadeToTranslucent() {
        wrapperLayout.animate()
                .alpha(settings.getShowOpacityWhenHide() * 0.01f)
                .setStartDelay(2000)
                .setDuration(1000)
                .start();
    }

    private void restoreOpacity() {
        // Calling animate() again on the same view replaces a running alpha animation, so a
        // pending fade is cut short here and the alpha jumps to 1.
        wrapperLayout.animate()
                .alpha(1.0f)
                .setStartDelay(0)
                .setDuration(0)
                .start();
    }

    /**
     * Posted after a long press hides the bar; tapping it sends ACTION_SHOW_NAV_BAR to
     * mShowNavBarReceiver.
     */
    private void showShowBarNotification() {
        // Both notifications use this channel id, so they share one low-importance, silent
        // channel.
        final String NOTIFICATION_CHANNEL_ID = "com.example.navigationbar";
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(this, 33445, new Intent(ACTION_SHOW_NAV_BAR), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        mBuilder.setContentTitle(getString(R.string.navigation_bar_hidden))
                .setContentText(getString(R.string.click_to_show))
                .setSmallIcon(R.drawable.ic_stat_ic_action_back)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setTicker(getString(R.string.navigation_bar_in_here))
                .setContentIntent(resultPendingIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.navigation_bar_channel);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Notification mNotificationAction = mBuilder.build();
        // NO_CLEAR keeps the notification from being cleared with the others, and AUTO_CANCEL
        // removes it once tapped.
        mNotificationAction.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

        if (notificationManager != null) {
            // Id 1234 is the foreground notification's id too, so this replaces the running
            // notification instead of adding a second one.
            notificationManager.notify(1234, mNotificationAction);
        }
    }

    private void showRunningNotification() {
        final String NOTIFICATION_CHANNEL_ID = "com.example.navigationbar";
        // Tapping the running notification opens MainActivity for configuration.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 33446,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        mBuilder.setContentTitle(getString(R.string.navigation_bar_is_running))
                .setContentText(getString(R.string.click_to_configure))
                .setSmallIcon(R.drawable.ic_stat_ic_action_back)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setPriority(Notification.PRIORITY_MIN)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.navigation_bar_channel);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;

        // Puts the service in the foreground under id 1234, the same id the hidden-bar
        // notification uses.
        startForeground(1234, notification);
    }

    private void setHorizontal() {
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        wrapperLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void setVertical() {
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        wrapperLayout.setOrientation(LinearLayout.VERTICAL);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void refreshLayout() {
        // Orientation 0 means vertical and any other value horizontal; updateMargins reads the
        // same setting to choose which axis gets the item spacing.
        if (settings.getNavbarOrientation() == 0) {
            setVertical();
        } else {
            setHorizontal();
        }
        // Width and margins are set after orientation so they apply to the new arrangement.
        updateLayoutWidth();
        updateMargins();
    }

    final void onNavKeyClick(View view){
        // While the accessibility service is disabled, a tap opens accessibility settings instead
        // of acting.
        if (!mAccessibilityHelper.isAccessibilityServiceEnabled(getApplicationContext())) {
            Intent goToSetting = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            goToSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToSetting);
            return;
        }
        // The service can be enabled but not yet connected, in which case the tap is dropped.
        if (BackKeyService.instance == null) {
            return;
        }

        handleKeyClick(view.getId());
    }

    public void updateKeyIcons() {
        // Styles 0 and 1 pick icon sets for back, home and recents; any other style returns
        // without touching any icon, including the lock icon.
        switch (settings.getNavbarStyle()) {
            case 0:
                backKey.setImageResource(R.drawable.ic_action_back);
                homeKey.setImageResource(R.drawable.ic_action_home);
                recentTaskKey.setImageResource(R.drawable.ic_action_recent_task);
                break;
            case 1:
                backKey.setImageResource(R.drawable.ic_action_back_l);
                homeKey.setImageResource(R.drawable.ic_action_home_l);
                recentTaskKey.setImageResource(R.drawable.ic_action_recent_task_l);
                break;
            default:
                return;
        }
        screenOffKey.setImageResource(R.drawable.ic_action_lock);
    }

    public void updateBackgroundColor() {
        int barColor = settings.getNavbarColor();

        // Always expect that background is stored as LayerDrawable with setId() R.id.navigationBackground
        LayerDrawable d = (LayerDrawable) wrapperLayout.getBackground();
        // Only the layer with this id is recolored, so other layers in the background keep their
        // look.
        GradientDrawable gradientDrawable = (GradientDrawable) d.findDrawableByLayerId(R.id.navigationBackground);
        gradientDrawable.setColor(barColor);
    }

    public void updateTint() {
        int tintColor = settings.getIconColor();

        // The move handle is tinted along with the keys so the whole bar uses one icon color.
        moveView.setColorFilter(tintColor);
        backKey.setColorFilter(tintColor);
        homeKey.setColorFilter(tintColor);
        recentTaskKey.setColorFilter(tintColor);
        notificationKey.setColorFilter(tintColor);
        screenOffKey.setColorFilter(tintColor);
    }

    public void updateLayoutWidth() {
        int sizeInDp = settings.getNavigationBarSize();
        // The size setting is in dp and is converted to pixels; only widths are set here, and the
        // wrap-content window resizes to fit.
        int size = (int) AppUtils.dpToPx(sizeInDp, this);
        moveView.getLayoutParams().width = size;
        moveView.requestLayout();

        if (actionLayout != null) {
            for (int i = 0; i < actionLayout.getChildCount(); i++) {
                View child = actionLayout.getChildAt(i);
                child.getLayoutParams().width = size;
                child.requestLayout();
            }
        }

        // Re-applies the window params so the overlay window takes the new key sizes.
        windowManager.updateViewLayout(rootLayout, params);
    }

    public void updateMargins() {
        int orientation = settings.getNavbarOrientation();
        if (actionLayout != null ) {
            // Keys get a fixed 2 dp margin across the bar and the spacing setting along it; with
            // orientation 0 (vertical) the spacing goes above and below each key, otherwise left
            // and right.
            int marginSize = (int) AppUtils.dpToPx(2, actionLayout.getContext());
            int childSpacing = (int) AppUtils.dpToPx(settings.getNavigationItemSpace(), actionLayout.getContext());

            LinearLayout.LayoutParams moveImageButtonLayout = (LinearLayout.LayoutParams) moveView.getLayoutParams();
            moveImageButtonLayout.setMargins(marginSize, marginSize, marginSize, marginSize);
            moveView.setLayoutParams(moveImageButtonLayout);

            for (int i = 0; i < actionLayout.getChildCount(); i++) {
                View child = actionLayout.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (orientation == 0) {
                    layoutParams.setMargins(marginSize, childSpacing, marginSize, childSpacing);
                } else {
                    layoutParams.setMargins(childSpacing, marginSize, childSpacing, marginSize);
                }
                child.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Applies the idle alpha at once, with no delay, while collapsed; while expanded the bar stays
     * fully opaque.
     */
    public void applyIdleOpacity() {
        if (!expanded) {
            wrapperLayout.animate()
                    .alpha(settings.getShowOpacityWhenHide() * 0.01f)
                    .setStartDelay(0)
                    .setDuration(0)
                    .start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // true also removes the running notification.
        stopForeground(true);
        NavigationService.instance = null;

        unregisterReceiver(mShowNavBarReceiver);

        // The overlay window must be removed here, since it is not tied to any activity and would
        // otherwise remain on screen.
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }

        super.onDestroy();
    }

    private class NavBarTouchListener implements View.OnTouchListener {
        private int initialX;
        private int initialY;
        private float touchDownRawX;
        private float touchDownRawY;
        /**
         * Threshold in pixels that a drag must pass before the window moves.
         */
        private int touchSlop = 5;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to the gesture detector first, so taps, double taps and long
            // presses are detected alongside dragging.
            gestureDetector.onTouchEvent(event);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // The start position and raw touch point are taken on down so each move
                    // offsets from a fixed origin rather than adding up small steps.
                    initialX = params.x;
                    initialY = params.y;
                    touchDownRawX = event.getRawX();
                    touchDownRawY = event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (settings.isLockPosition()) {
                        break;
                    }
                    // Both axes must move more than the slop: from a touch at (100,200) with
                    // window at (10,20), a move to (130,190) gives deltas 30 and 10, so the window
                    // moves to (40,10); a move to (130,203) leaves it where it is.
                    if (Math.abs(event.getRawX() - touchDownRawX) > touchSlop && Math.abs(event.getRawY() - touchDownRawY) > touchSlop) {
                        params.x = (int) (initialX + event.getRawX() - touchDownRawX);
                        params.y = (int) (initialY + event.getRawY() - touchDownRawY);
                        if (windowManager != null) {
                            windowManager.updateViewLayout(rootLayout, params);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Saving on release stores one final position per drag, which onStartCommand
                    // restores next time.
                    if (settings.isRememberPosition()) {
                        settings.setRememberPositionX(params.x);
                        settings.setRememberPositionY(params.y);
                    }
                    // Brings the collapsed bar back down to its idle alpha after onDown made it
                    // fully opaque.
                    if (!expanded) {
                        fadeToTranslucent();
                    }
                    break;
                }
                // Delivered because of FLAG_WATCH_OUTSIDE_TOUCH; the always-expand setting keeps
                // the keys open.
                case MotionEvent.ACTION_OUTSIDE: {
                    if (expanded && !settings.isAlwaysExpand()) {
                        collapseActions();
                    }
                    break;
                }
            }
            // Returning true for every event, including down, keeps the rest of the gesture coming
            // to this listener.
            return true;
        }
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed taps arrive only after the double-tap timeout, so a double tap does not
            // also toggle the keys.
            if (!expanded) {
                expandActions();
            } else if (!settings.isAlwaysExpand()) {
                collapseActions();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Key actions here go straight to handleKeyClick and skip the accessibility-settings
            // redirect in onNavKeyClick; a value outside 0 to 7 does nothing.
            switch (settings.getDoubleTapAction()) {
                case 0:
                    handleKeyClick(R.id.btnRecentTask);

                    return true;
                case 1:
                    Intent launchApp = new Intent(getApplication(), MainActivity.class);
                    launchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(launchApp);
                    return true;
                case 2:
                    // This only flips the setting; it does not expand or collapse the bar by
                    // itself.
                    NavigationService.this.settings.setAlwaysExpand(!NavigationService.this.settings.isAlwaysExpand());
                    return true;
                case 3:
                    handleKeyClick(R.id.btnBackKey);

                    return true;
                case 4:
                    handleKeyClick(R.id.btnHomeKey);

                    return true;
                case 5:
                    handleKeyClick(R.id.btnShowNotification);

                    return true;
                case 6:
                    handleKeyClick(R.id.btnScreenOff);

                    return true;
                case 7:
                    String appPackage = settings.getPackageName();
                    // An empty package shows a toast; a package with no launch intent does
                    // nothing.
                    if (!TextUtils.isEmpty(appPackage)) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(appPackage);
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(NavigationService.this, R.string.no_app_choose, Toast.LENGTH_SHORT).show();
                    }
                    return true;
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Any touch restores full opacity so the bar is clearly visible while it is being
            // used.
            restoreOpacity();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The overlay stays in the window but is made GONE, so showNavBar can bring it back
            // without adding it again.
            NavigationService.rootLayout.setVisibility(View.GONE);
            showShowBarNotification();
        }
    }
}
