/*
 * Builds the settings screen for a floating navigation bar. It loads each stored preference into
 * switches, seek bars and labels, writes changes back through AppPreferences, and pushes them to a
 * running NavigationService by calling its update methods or by stopping and restarting it. The
 * bar is started only after the accessibility check passes and, on Android 6.0 and later, the
 * overlay permission is granted. The screen also opens dialogs for the double-tap action,
 * orientation, icon style, key order and uninstall. For non-premium users it ties an AdsManager
 * into the activity lifecycle and shows an interstitial after the color picker returns.
 */
package com.sollazo.softkeyapplication.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.AdsManager;
import com.sollazo.softkeyapplication.helper.AdminManager;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.AppUtils;
import com.sollazo.softkeyapplication.adapater.KeyItem;
import com.sollazo.softkeyapplication.adapater.KeyItemAdapter;
import com.sollazo.softkeyapplication.service.NavigationService;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the system overlay-permission screen; onActivityResult matches it to decide
     * whether the service may start.
     */
    private final int OVERLAY_REQUEST_CODE = 10;
    /**
     * Stays null for premium users, so every lifecycle method null-checks it before touching the
     * ad view.
     */
    private AdsManager adsManager = null;
    /**
     * One explicit intent for NavigationService, reused by every start and stop call so they all
     * target the same service.
     */
    private Intent serviceIntent;
    /**
     * Each setting comes as a pair: a clickable row container, which onClick handles, and the
     * switch inside it that shows the current value.
     */
    @BindView(R.id.btnShowNavBar)
    LinearLayout btnShowNavBar;
    @BindView(R.id.switchShowNavBar)
    SwitchCompat switchShowNavBar;
    @BindView(R.id.btnStartOnBoot)
    LinearLayout btnStartOnBoot;
    @BindView(R.id.switchStartOnBoot)
    SwitchCompat switchStartOnBoot;
    @BindView(R.id.btnKeepService)
    LinearLayout btnKeepService;
    @BindView(R.id.switchKeepService)
    SwitchCompat switchKeepService;
    @BindView(R.id.btnRememberLastPosition)
    LinearLayout btnRememberLastPosition;
    @BindView(R.id.switchRememberLastPosition)
    SwitchCompat switchRememberLastPosition;
    @BindView(R.id.btnLockPosition)
    LinearLayout btnLockPosition;
    @BindView(R.id.switchLockPosition)
    SwitchCompat switchLockPosition;
    @BindView(R.id.btnAlwaysExpand)
    LinearLayout btnAlwaysExpand;
    @BindView(R.id.switchAlwaysExpand)
    SwitchCompat switchAlwaysExpand;
    @BindView(R.id.btnShowAnimation)
    LinearLayout btnShowAnimation;
    @BindView(R.id.switchShowAnimation)
    SwitchCompat switchShowAnimation;
    @BindView(R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(R.id.seekChangeOpacity)
    AppCompatSeekBar seekChangeOpacity;
    @BindView(R.id.seekBarSpace)
    AppCompatSeekBar seekBarSpace;
    @BindView(R.id.btnDoubleTapAction)
    LinearLayout btnDoubleTapAction;
    @BindView(R.id.btnUninstall)
    ButtonTextView btnUninstall;
    @BindView(R.id.btnSupport)
    ButtonTextView btnSupport;
    @BindView(R.id.btnNavBarOrientation)
    LinearLayout btnNavBarOrientation;
    @BindView(R.id.btnNavBarStyle)
    LinearLayout btnNavBarStyle;
    @BindView(R.id.btnChangeNavBarColor)
    ButtonTextView btnChangeNavBarColor;
    @BindView(R.id.btnChangeIconColor)
    ButtonTextView btnChangeIconColor;
    @BindView(R.id.btnSortApp)
    ButtonTextView btnSortApp;
    @BindView(R.id.txtDoubleTapAction)
    TextView txtDoubleTapAction;
    @BindView(R.id.txtNavBarOrientation)
    TextView txtNavBarOrientation;
    @BindView(R.id.txtNavBarStyle)
    TextView txtNavBarStyle;
    @BindView(R.id.txtVersionName)
    TextView txtVersionName;
    private AppPreferences prefs;
    private AppUtils navUtils;

    // Moves a dragged item to its drop position in the sort list
    static final void moveItem(KeyItemAdapter adapter, DragSortListView listView, int from, int to) {
        if (from != to) {
            KeyItem item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
            listView.moveCheckState(from, to);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come right after setContentView. Every @BindView field below is null until
        // then, and later lines in onCreate read them.
        ButterKnife.bind(MainActivity.this);

        serviceIntent = new Intent(MainActivity.this, NavigationService.class);

        navUtils = new AppUtils();

        prefs = new AppPreferences(this);

        // The ads helper is created only for non-premium users. Otherwise adsManager stays
        // null, which is why the lifecycle methods check it.
        if (!prefs.isPremiumVersion()) {
            adsManager = new AdsManager(MainActivity.this);
            adsManager.checkConsent(AdsManager.AdType.BOTH);
        }

        // Shows the accessibility note at once if the service isn't enabled, before any setting is
        // changed.
        showNoteDialog();

        // On Android 8.0 and later the keep-service row is hidden, so that preference can't be
        // toggled from this screen there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnKeepService.setVisibility(View.GONE);
        }

        // Appends the version to the label's layout text instead of replacing it, so the prefix in
        // the layout stays.
        txtVersionName.setText(txtVersionName.getText().toString().concat(" ").concat(AppUtils.getAppVersion(MainActivity.this)));

        switchShowNavBar.setChecked(prefs.isShowNavbar());
        switchStartOnBoot.setChecked(prefs.isStartOnBoot());
        switchKeepService.setChecked(prefs.isShowNotificationKeepService());
        switchRememberLastPosition.setChecked(prefs.isRememberPosition());
        switchLockPosition.setChecked(prefs.isLockPosition());
        switchAlwaysExpand.setChecked(prefs.isAlwaysExpand());
        switchShowAnimation.setChecked(prefs.isShowExpandAnimation());

        updateDoubleTapText();
        updateOrientationText();
        updateStyleText();

        setupSeekBars();
    }

    private void setupSeekBars() {
        // The size bar is offset by 24. A stored size of 40 shows as progress 16, and progress 0
        // stores a size of 24. The bar's range therefore starts at size 24.
        seekBarSize.setProgress(prefs.getNavigationBarSize() - 24);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved at once and applied live when the service instance exists.
                // When it doesn't, only the preference changes.
                prefs.setNavigationBarSize(progress + 24);
                if (NavigationService.instance != null) {
                    NavigationService.instance.updateLayoutWidth();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekChangeOpacity.setProgress(prefs.getShowOpacityWhenHide());
        seekChangeOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seekBar.getProgress() equals the progress argument here. The new opacity is
                // applied to a running bar straight away.
                prefs.setShowOpacityWhenHide(seekBar.getProgress());
                if (NavigationService.instance != null) {
                    NavigationService.instance.applyIdleOpacity();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarSpace.setProgress(prefs.getNavigationItemSpace());
        seekBarSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves the item spacing raw, with no offset, unlike the size bar, and asks a
                // running bar to redo its margins.
                prefs.setNavigationItemSpace(seekBar.getProgress());
                if (NavigationService.instance != null) {
                    NavigationService.instance.updateMargins();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick({R.id.btnShowNavBar, R.id.btnStartOnBoot, R.id.btnKeepService, R.id.btnRememberLastPosition,
            R.id.btnLockPosition, R.id.btnAlwaysExpand, R.id.btnShowAnimation, R.id.btnUninstall,
            R.id.btnDoubleTapAction, R.id.btnNavBarOrientation, R.id.btnNavBarStyle, R.id.btnChangeNavBarColor,
            R.id.btnChangeIconColor, R.id.btnSortApp, R.id.btnSupport})
    public void onClick(View view) {
        // Rows are matched by comparing against the bound views' ids, so a new row needs both a
        // @BindView field and an entry in the @OnClick list.
        int id = view.getId();
        boolean isTurnOn;

        if (id == btnShowNavBar.getId()) {
            toggleNavBar();
        } else if (id == btnStartOnBoot.getId()) {
            // Each toggle row flips its switch and then reads the new state back from the switch.
            // The switch is the source of the value saved.
            switchStartOnBoot.setChecked(!switchStartOnBoot.isChecked());
            isTurnOn = switchStartOnBoot.isChecked();

            prefs.setStartOnBoot(isTurnOn);
        } else if (id == btnKeepService.getId()) {
            switchKeepService.setChecked(!switchKeepService.isChecked());
            isTurnOn = switchKeepService.isChecked();

            prefs.setShowNotificationKeepService(isTurnOn);

            // The keep-service notification setting takes effect only by restarting a running
            // service.
            restartService();
        } else if (id == btnRememberLastPosition.getId()) {
            switchRememberLastPosition.setChecked(!switchRememberLastPosition.isChecked());
            isTurnOn = switchRememberLastPosition.isChecked();

            prefs.setRememberPosition(isTurnOn);
        } else if (id == btnLockPosition.getId()) {
            switchLockPosition.setChecked(!switchLockPosition.isChecked());
            isTurnOn = switchLockPosition.isChecked();

            prefs.setLockPosition(isTurnOn);
        } else if (id == btnAlwaysExpand.getId()) {
            switchAlwaysExpand.setChecked(!switchAlwaysExpand.isChecked());
            isTurnOn = switchAlwaysExpand.isChecked();

            prefs.setAlwaysExpand(isTurnOn);
        } else if (id == btnShowAnimation.getId()) {
            switchShowAnimation.setChecked(!switchShowAnimation.isChecked());
            isTurnOn = switchShowAnimation.isChecked();

            prefs.setShowExpandAnimation(isTurnOn);
        } else if (id == btnDoubleTapAction.getId()) {
            showDoubleTapDialog();
        } else if (id == btnNavBarOrientation.getId()) {
            showOrientationDialog();
        } else if (id == btnNavBarStyle.getId()) {
            showStyleDialog();
        } else if (id == btnChangeNavBarColor.getId()) {
            // Both color buttons open the same picker and differ only in the CHANGE_COLOR extra, 5
            // or 6. They share request code 8, which onActivityResult uses to show an
            // interstitial.
            Intent intent = new Intent(MainActivity.this, ColorPickerActivity.class);
            intent.putExtra("CHANGE_COLOR", 5);
            startActivityForResult(intent, 8);
        } else if (id == btnChangeIconColor.getId()) {
            Intent intent = new Intent(MainActivity.this, ColorPickerActivity.class);
            intent.putExtra("CHANGE_COLOR", 6);
            startActivityForResult(intent, 8);
        } else if (id == btnSortApp.getId()) {
            showSortDialog();
        } else if (id == btnUninstall.getId()) {
            confirmUninstall();
        } else if (id == btnSupport.getId()) {
            Intent intent = new Intent(getApplication(), SupportActivity.class);
            startActivity(intent);
        }
    }

    private void toggleNavBar() {
        // The switch is flipped before any check, so isTurnOn is the state the user asked for.
        switchShowNavBar.setChecked(!switchShowNavBar.isChecked());
        boolean isTurnOn = switchShowNavBar.isChecked();

        // If accessibility is disabled this shows the note dialog, and the else branch below then
        // turns everything off.
        showNoteDialog();
        if (isTurnOn && navUtils.isAccessibilityServiceEnabled(getApplicationContext())) {
            // Below Android 6.0 no runtime overlay permission exists, so the service starts
            // directly. Otherwise the permission screen opens and onActivityResult finishes the
            // start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())),
                        OVERLAY_REQUEST_CODE);
            } else {
                startService(serviceIntent);
            }
        } else {
            // Reached both when turning off and when turning on without accessibility. The switch
            // is forced off, the service stopped and notification 1234 removed.
            switchShowNavBar.setChecked(false);
            stopService(serviceIntent);
            NotificationManagerCompat.from(MainActivity.this).cancel(1234);
        }

        // The preference is saved only when accessibility is enabled. For example, tapping to turn
        // on while it is disabled leaves the switch off and the stored value unchanged.
        if (navUtils.isAccessibilityServiceEnabled(getApplicationContext())) {
            prefs.setShowNavbar(isTurnOn);
        }
    }

    private void restartService() {
        // Does nothing if no service instance exists, so a stopped bar is never started here.
        if (NavigationService.instance != null) {
            stopService(serviceIntent);
            startService(serviceIntent);
        }
    }

    private void updateDoubleTapText() {
        String[] actions = getResources().getStringArray(R.array.double_tap_action_array);
        int action = prefs.getDoubleTapAction();

        // The stored int is used directly as an array index, so it must lie within the string
        // array or this throws. The same holds for the two methods below.
        txtDoubleTapAction.setText(actions[action]);
    }

    private void updateOrientationText() {
        String[] actions = getResources().getStringArray(R.array.orientation_array);
        int action = prefs.getNavbarOrientation();

        txtNavBarOrientation.setText(actions[action]);
    }

    private void updateStyleText() {
        String[] actions = getResources().getStringArray(R.array.icon_style_array);
        int action = prefs.getNavbarStyle();

        txtNavBarStyle.setText(actions[action]);
    }

    private void showDoubleTapDialog() {
        final AlertDialog.Builder builder = newDialogBuilder();

        // The stored choice is preselected. The plain CANCEL button has no listener and just
        // closes the dialog.
        builder
                .setTitle(R.string.double_tap_action)
                .setSingleChoiceItems(
                        getResources().getStringArray(R.array.double_tap_action_array),
                        prefs.getDoubleTapAction(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectDoubleTapAction(dialog, which);
                            }
                        })
                .setNegativeButton("CANCEL", null);

        builder.show();
    }

    private void showOrientationDialog() {
        AlertDialog.Builder builder = newDialogBuilder();

        builder
                .setTitle(R.string.nav_orientation)
                .setSingleChoiceItems(
                        getResources().getStringArray(R.array.orientation_array),
                        prefs.getNavbarOrientation(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectOrientation(dialog, which);
                            }
                        })
                .setNegativeButton("CANCEL", null);

        builder.show();
    }

    private void showStyleDialog() {
        AlertDialog.Builder builder = newDialogBuilder();

        builder
                .setTitle(R.string.nav_style)
                .setSingleChoiceItems(
                        getResources().getStringArray(R.array.icon_style_array),
                        prefs.getNavbarStyle(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectNavStyle(dialog, which);
                            }
                        })
                .setNegativeButton("CANCEL", null);

        builder.show();
    }

    private void confirmUninstall() {
        // A device-admin app can't be uninstalled while its admin is active, so an active admin
        // needs confirmation and removal first.
        final AdminManager adminManager = new AdminManager(this);

        if (!adminManager.isAdminActive()) {
            // No admin to remove, so the system uninstall screen opens without a confirmation
            // dialog.
            requestUninstall();
        } else {
            AlertDialog.Builder builder = newDialogBuilder();

            builder
                    .setTitle(R.string.uninstall_dialog_title)
                    .setMessage(R.string.uninstall_dialog_message)
                    .setPositiveButton(R.string.ok_title, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeAdminAndUninstall(adminManager, dialog, which);
                        }
                    })
                    .setNegativeButton(R.string.cancel_title, null);

            builder.show();
        }
    }

    private AlertDialog.Builder newDialogBuilder() {
        return new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
    }

    private void requestUninstall() {
        // ACTION_DELETE with this app's package URI opens the system uninstall prompt. The user
        // still confirms there.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivity(intent);
    }

    private void showSortDialog() {
        final ArrayList<KeyItem> listItem = new ArrayList<>();
        // Fills listItem in the stored order. The same list instance goes to the adapter and the
        // OK listener, so drags that reorder the adapter's items also decide what is saved.
        AppUtils.loadSortedItems(listItem, MainActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        final View listLayout = inflater.inflate(R.layout.sort_action_layout, null);

        final DragSortListView listView = listLayout.findViewById(R.id.listViewAppChoose);

        KeyItemAdapter adapter = new KeyItemAdapter(MainActivity.this, listItem);
        listView.setDropListener(new MainActivityDragListener(adapter, listView));
        listView.setAdapter(adapter);
        // Single-choice mode is what moveCheckState in moveItem keeps in step during drags.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        AlertDialog.Builder builder = newDialogBuilder();

        builder
                .setTitle(R.string.sort_and_hide_icon)
                .setPositiveButton(R.string.ok_title, new MainActivityListClickListener(MainActivity.this, listItem))
                .setNegativeButton(R.string.cancel_title, null);

        builder.setView(listLayout);

        builder.show();
    }

    private void showNoteDialog() {
        // Shown only while the accessibility service is disabled. It is called both on launch and
        // on every nav bar toggle.
        if (!navUtils.isAccessibilityServiceEnabled(getApplicationContext())) {
            AlertDialog.Builder builder = newDialogBuilder();

            builder
                    .setTitle(R.string.note_dialog_title)
                    .setMessage(R.string.note_dialog_content)
                    .setPositiveButton(R.string.ok_title, new MainActivityNoteOkListener(this))
                    .setNegativeButton(R.string.cancel_title, null);

            builder.show();
        }

    }

    /**
     * Opens system accessibility settings so the user can enable the service. The dialog and
     * button arguments are unused.
     */
    final void openAccessibilitySettings(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    final void removeAdminAndUninstall(AdminManager adminManager, DialogInterface dialog, int button) {
        // Deactivates the admin component first, otherwise the uninstall that follows would be
        // refused.
        adminManager.getDevicePolicyManager().removeActiveAdmin(adminManager.getAdminComponent());

        requestUninstall();
    }

    final void saveAppOrder(ArrayList<KeyItem> listItem, DialogInterface dialog, int which) {
        // Encodes each item as key, then _1 if enabled or _0 if not, joined by spaces. Enabled
        // back plus disabled home gives "back_1 home_0". An empty list gives an empty string, and
        // keys must not contain spaces.
        StringBuilder sb = new StringBuilder();

        for (KeyItem keyItem : listItem) {
            sb.append(keyItem.key);
            if (keyItem.enabled) {
                sb.append("_1");
            } else {
                sb.append("_0");
            }

            // Add space separator to split each app
            sb.append(" ");
        }
        // trim removes the trailing space added after the last item.
        String data = sb.toString().trim();
        prefs.setSortData(data);
        // A running bar is restarted to pick up the new order. If no instance exists, nothing is
        // started.
        if (NavigationService.instance != null) {
            stopService(serviceIntent);
            startService(serviceIntent);
        }
        dialog.dismiss();
    }

    final void selectNavStyle(DialogInterface dialog, int which) {
        // Reselecting the current style only closes the dialog. A new style is saved, the label
        // updated and a running bar's icons redrawn.
        if (which != prefs.getNavbarStyle()) {
            prefs.setNavbarStyle(which);
            updateStyleText();

            if (NavigationService.instance != null) {
                NavigationService.instance.updateKeyIcons();
            }
        }
        dialog.dismiss();
    }

    final void selectOrientation(DialogInterface dialog, int which) {
        // Same pattern as the style choice, but a running bar rebuilds its whole layout.
        if (which != prefs.getNavbarOrientation()) {
            prefs.setNavbarOrientation(which);
            updateOrientationText();

            if (NavigationService.instance != null) {
                NavigationService.instance.refreshLayout();
            }
        }
        dialog.dismiss();
    }

    final void selectDoubleTapAction(DialogInterface dialog, int which) {
        // Index 7 is always saved and always opens ListAppActivity, even when already selected, so
        // the app list can be chosen again. Other indexes are saved only when they differ from the
        // stored value.
        if (which == 7) {
            prefs.setDoubleTapAction(which);
            updateDoubleTapText();

            Intent intent = new Intent(getApplicationContext(), ListAppActivity.class);
            startActivity(intent);

        } else if (which != prefs.getDoubleTapAction()) {
            prefs.setDoubleTapAction(which);
            updateDoubleTapText();
        }
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code isn't checked. The permission is queried again, because the overlay
        // screen doesn't report the user's choice through it.
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startService(serviceIntent);
                } else {
                    // Permission was denied, so the switch and the stored preference both go back
                    // to off.
                    switchShowNavBar.setChecked(false);
                    prefs.setShowNavbar(false);
                }
            }
        } else if (requestCode == 8) {
            showInterstitialAd();
        }
    }

    private void showInterstitialAd() {
        // Premium is checked again because the status may change after onCreate created the
        // manager.
        if (adsManager != null && !prefs.isPremiumVersion()) {
            adsManager.showInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        if (adsManager != null && adsManager.getAdView() != null) {
            adsManager.getAdView().destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing the ad view before super.onPause stops its work while the screen is hidden.
        if (adsManager != null && adsManager.getAdView() != null) {
            adsManager.getAdView().pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who became premium after onCreate still has an adsManager, so its ad view is
        // hidden instead of resumed.
        if (!prefs.isPremiumVersion()) {
            if (adsManager != null && adsManager.getAdView() != null) {
                adsManager.getAdView().resume();
            }
        } else {
            if (adsManager != null && adsManager.getAdView() != null) {
                adsManager.getAdView().setVisibility(View.GONE);
            }
        }
    }
}
