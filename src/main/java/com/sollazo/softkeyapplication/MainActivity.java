/*
 * Runs the settings screen for a floating navigation bar. It mirrors stored AppPreferences into
 * switches, seek bars and labels, and routes taps, dialog choices and activity results back into
 * preferences and NavigationService. onCreate binds the views, builds the settings, utils and
 * serviceIntent objects, and fills the controls. It then attaches one shared click listener and
 * two seek-bar listeners, each given this activity. Showing the bar needs the accessibility
 * service and, from API 23, the overlay permission, whose result returns through onActivityResult.
 * For users who are not premium, an AdsManager is created, and back presses may open a rating
 * screen before the activity finishes.
 */
package com.sollazo.softkeyapplication;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.navigationbar.R;
import com.drareren.ratingdialoglib.RatingActivity;
import com.mobeta.android.dslv.DragSortListView;

import com.sollazo.softkeyapplication.adapater.KeyItem;
import com.sollazo.softkeyapplication.adapater.KeyItemAdapter;
import com.sollazo.softkeyapplication.helper.AdminManager;
import com.sollazo.softkeyapplication.helper.AdsManager;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.helper.AppUtils;
import com.sollazo.softkeyapplication.service.NavigationService;

import java.util.ArrayList;

import util.PlayStoreLauncher;

public class MainActivity extends AppCompatActivity {
   @Bind(R.id.btnShowNavBar)
   LinearLayout btnShowNavBar;

   @Bind(R.id.switchShowNavBar)
   SwitchCompat switchShowNavBar;

   @Bind(R.id.btnStartOnBoot)
   LinearLayout btnStartOnBoot;

   @Bind(R.id.switchStartOnBoot)
   SwitchCompat switchStartOnBoot;

   @Bind(R.id.btnKeepService)
   LinearLayout btnKeepService;

   @Bind(R.id.switchKeepService)
   SwitchCompat switchKeepService;

   @Bind(R.id.btnRememberLastPosition)
   LinearLayout btnRememberLastPosition;

   @Bind(R.id.switchRememberLastPosition)
   SwitchCompat switchRememberLastPosition;

   @Bind(R.id.btnLockPosition)
   LinearLayout btnLockPosition;

   @Bind(R.id.switchLockPosition)
   SwitchCompat switchLockPosition;

   @Bind(R.id.btnAlwaysExpand)
   LinearLayout btnAlwaysExpand;

   @Bind(R.id.switchAlwaysExpand)
   SwitchCompat switchAlwaysExpand;

   @Bind(R.id.btnShowAnimation)
   LinearLayout btnShowAnimation;

   @Bind(R.id.switchShowAnimation)
   SwitchCompat switchShowAnimation;

   @Bind(R.id.seekBarSize)
   AppCompatSeekBar seekBarSize;

   @Bind(R.id.seekChangeOpacity)
   AppCompatSeekBar seekChangeOpacity;

   @Bind(R.id.btnSortApp)
   ButtonTextView btnSortApp;

   @Bind(R.id.btnChangeNavBarColor)
   ButtonTextView btnChangeNavBarColor;

   @Bind(R.id.btnChangeIconColor)
   ButtonTextView btnChangeIconColor;

   @Bind(R.id.btnUninstall)
   ButtonTextView btnUninstall;

   @Bind(R.id.txtVersionName)
   TextView txtVersionName;

   @Bind(R.id.btnDoubleTapAction)
   LinearLayout btnDoubleTapAction;

   @Bind(R.id.txtDoubleTapAction)
   TextView txtDoubleTapAction;

   @Bind(R.id.btnNavBarOrientation)
   LinearLayout btnNavBarOrientation;

   @Bind(R.id.txtNavBarOrientation)
   TextView txtNavBarOrientation;

   @Bind(R.id.btnNavBarStyle)
   LinearLayout btnNavBarStyle;

   @Bind(R.id.txtNavBarStyle)
   TextView txtNavBarStyle;

   @Bind(R.id.btnSupport)
   ButtonTextView btnSupport;

   private AppUtils utils;
   private Resources resources;
   /**
    * Request code for the overlay-permission screen. onActivityResult matches on it to either
    * start the service or undo the switch.
    */
   private final int overlayRequestCode = 10;
   AppPreferences settings;
   /**
    * One intent is reused by every start and stop call, so each call targets the same
    * NavigationService component.
    */
   Intent serviceIntent;
   private AdsManager adsManager = null;

   /**
    * Checks premium status again, because adsManager was created from the status seen in onCreate.
    */
   private void showInterstitialAd() {
      if (adsManager != null) {
         if (!settings.isPremiumVersion()) {
            adsManager.showInterstitial();
         }
      }
   }

   private void initSeekBars() {
      // Progress zero stands for size 24, so the stored size is shifted down: a saved size of 48
      // shows as progress 24. Keep this offset in step with whatever NavBarSizeListener writes
      // back.
      seekBarSize.setProgress(settings.getNavigationBarSize() - 24);
      seekBarSize.setOnSeekBarChangeListener(new NavBarSizeListener(this));

      seekChangeOpacity.setProgress(settings.getOpacity());
      seekChangeOpacity.setOnSeekBarChangeListener(new OpacityListener(this));
   }

   /**
    * Flips the switch first and then acts on its new state. Showing the bar needs the
    * accessibility service, and on API 23+ also overlay permission; without the permission, the
    * permission screen opens and the service starts later in onActivityResult. Every other case
    * forces the switch off, stops the service and cancels notification 1234. Example: switch off,
    * accessibility on, API 26, no permission. The switch turns on, true is saved and the
    * permission screen opens; if permission is still denied on return, both are reset to false.
    */
   final void toggleNavBar() {
      switchShowNavBar.setChecked(!switchShowNavBar.isChecked());
      boolean showNavBar = switchShowNavBar.isChecked();

      showNoteDialogIfNeeded();

      if (showNavBar && utils.isAccessibilityServiceEnabled(getApplicationContext())) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
               startService(serviceIntent);
            } else {
               startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                     Uri.parse("package:" + getPackageName())), overlayRequestCode);
            }
         } else {
            startService(serviceIntent);
         }
      } else {
         switchShowNavBar.setChecked(false);
         stopService(serviceIntent);
         ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1234);
      }

      // The preference is written only while accessibility is enabled. A tap made while it is
      // disabled resets the switch but leaves the stored value as it was.
      if (utils.isAccessibilityServiceEnabled(getApplicationContext())) {
         settings.setShowNavbar(showNavBar);
      }
   }

   /**
    * Stops and restarts the service only when NavigationService.instance shows one exists. With
    * none running it does nothing, so a settings change never starts the bar by itself.
    */
   final void restartService() {
      if (NavigationService.instance != null) {
         stopService(serviceIntent);
         startService(serviceIntent);
      }
   }

   /**
    * Each label indexes a string array by its stored preference, so that value must stay inside
    * the array's bounds or the lookup throws. The same holds for the orientation and style labels
    * below.
    */
   final void updateDoubleTapText() {
      txtDoubleTapAction.setText(resources.getStringArray(R.array.double_tap_action_array)[settings.getDoubleTapAction()]);
   }

   final void updateOrientationText() {
      txtNavBarOrientation.setText(resources.getStringArray(R.array.orientation_array)[settings.getNavbarOrientation()]);
   }

   final void updateStyleText() {
      txtNavBarStyle.setText(resources.getStringArray(R.array.icon_style_array)[settings.getNavbarStyle()]);
   }

   /**
    * The saved preference is passed as the checked item, so the dialog opens with the current
    * choice selected. DoubleTapListener handles the selection, and CANCEL only dismisses the
    * dialog.
    */
   final void showDoubleTapDialog() {
      AlertDialog.Builder builder = createDialogBuilder();
      builder.setTitle(resources.getString(R.string.double_tap_action))
            .setSingleChoiceItems(resources.getStringArray(R.array.double_tap_action_array), settings.getDoubleTapAction(), new DoubleTapListener(this))
            .setNegativeButton("CANCEL", null);

      builder.show();
   }

   final void showOrientationDialog() {
      AlertDialog.Builder builder = createDialogBuilder();
      builder.setTitle(resources.getString(R.string.nav_orientation))
            .setSingleChoiceItems(resources.getStringArray(R.array.orientation_array), settings.getNavbarOrientation(), new OrientationListener(this))
            .setNegativeButton("CANCEL", null);

      builder.show();
   }

   final void showStyleDialog() {
      AlertDialog.Builder builder = createDialogBuilder();
      builder.setTitle(resources.getString(R.string.nav_style))
            .setSingleChoiceItems(resources.getStringArray(R.array.icon_style_array), settings.getNavbarStyle(), new StyleListener(this))
            .setNegativeButton("CANCEL", null);

      builder.show();
   }

   /**
    * Without an active device admin, the system uninstall screen opens at once. Otherwise a
    * confirmation comes first, and UninstallListener receives the AdminManager, since Android
    * blocks uninstalling an app whose device admin is still active.
    */
   final void showUninstallDialog() {
      AdminManager adminHelper = new AdminManager(this);
      if (!adminHelper.isAdminActive()) {
         launchUninstall();
      } else {
         AlertDialog.Builder builder = createDialogBuilder();
         builder.setTitle(resources.getString(R.string.uninstall_dialog_title))
               .setMessage(resources.getString(R.string.uninstall_dialog_message))
               .setPositiveButton("OK", new UninstallListener(this, adminHelper))
               .setNegativeButton("CANCEL", null);

         builder.show();
      }
   }

   private AlertDialog.Builder createDialogBuilder() {
      return new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
   }

   final void launchUninstall() {
      Intent intent = new Intent(Intent.ACTION_DELETE);
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);
   }

   final void showSortDialog() {

      // loadSortedItems fills appList in place. The adapter and SortConfirmListener share this
      // same list object, so OK acts on whatever order the list holds at that moment.
      ArrayList<KeyItem> appList = new ArrayList<>();
      AppUtils.loadSortedItems(appList, this);

      LayoutInflater inflater = getLayoutInflater();
      // Inflated with no parent because the dialog takes it as its content through setView.
      View convertView = inflater.inflate(R.layout.sort_action_layout, null);
      DragSortListView listView = convertView.findViewById(R.id.listViewAppChoose);
      KeyItemAdapter adapter = new KeyItemAdapter(this, appList);
      SortDropListener dropListener = new SortDropListener(this, listView, adapter);
      listView.setDropListener(dropListener);
      listView.setAdapter(adapter);
      listView.setChoiceMode(DragSortListView.CHOICE_MODE_SINGLE);

      AlertDialog.Builder builder = createDialogBuilder();
      builder.setTitle(getString(R.string.sort_and_hide_icon))
            .setPositiveButton(getString(R.string.ok_title), new SortConfirmListener(this, appList))
            .setNegativeButton(getString(R.string.cancel_title), null);
      builder.setView(convertView);

      builder.show();
   }

   /**
    * Runs both at startup and on every toggle, and only while the accessibility service is off.
    * NoteOkListener handles OK; Cancel just closes the dialog.
    */
   private void showNoteDialogIfNeeded() {
      if (!utils.isAccessibilityServiceEnabled(getApplicationContext())) {
         AlertDialog.Builder alertDialogBuilder = createDialogBuilder();
         alertDialogBuilder.setTitle(resources.getString(R.string.note_dialog_title))
               .setMessage(resources.getString(R.string.note_dialog_content))
               .setPositiveButton(resources.getString(R.string.ok_title), new NoteOkListener(this))
               .setNegativeButton(resources.getString(R.string.cancel_title), null);
         alertDialogBuilder.show();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request codes are 10 for the overlay permission, 9 for the rating screen and 8 for the
      // colour picker, after which an interstitial may show. Before API 23 an overlay result
      // changes nothing.
      if (requestCode == overlayRequestCode) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
               startService(serviceIntent);
            } else {
               switchShowNavBar.setChecked(false);
               settings.setShowNavbar(false);
            }
         }
      } else if (requestCode == 9) {
         // Only an OK result carrying data can mark the app as rated. A result of 1 records the
         // rating, and 2 also opens the store page. Any other value, or a cancel, leaves the app
         // unrated.
         if (resultCode == RESULT_OK && data != null) {
            int result = data.getIntExtra("RESULT_BUTTON_EXTRA", 0);

            if (result == 1) {
               settings.setRated(true);
            } else if (result == 2) {
               settings.setRated(true);
               new PlayStoreLauncher(this).openStore(getPackageName());
            }
         }
         // Request code 9 comes only from onBackPressed, so the activity finishes after the rating
         // screen whatever its outcome, completing that back press.
         finish();
      } else if (requestCode == 8) {
         showInterstitialAd();
      }
   }

   @Override
   public void onBackPressed() {
      // While the app is unrated and a rating is due, the back press opens the rating screen
      // instead of leaving. In every other case the default back handling runs.
      if (!settings.isRated()) {
         if (AppUtils.shouldShowRating(this)) {
            startActivityForResult(RatingActivity.createIntent(this, R.mipmap.ic_launcher, resources.getString(R.string.app_name)), 9);
         } else {
            super.onBackPressed();
         }
      } else {
         super.onBackPressed();
      }
   }

   /**
    * A field initializer runs before onCreate, so this single listener is built before any view is
    * bound. It then serves every row and button.
    */
   private View.OnClickListener clickListener = new ButtonClickListener(this);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_settings);
      // Must follow setContentView, because the views are looked up in the layout it sets. Every
      // field use below depends on this.
      ButterKnife.bind(this);

      serviceIntent = new Intent(this, NavigationService.class);
      resources = getResources();
      utils = new AppUtils();
      settings = new AppPreferences(getApplicationContext());

      // adsManager stays null for premium users, which is why every later use checks it first.
      if (!settings.isPremiumVersion()) {
         adsManager = new AdsManager(this);
         // Banner consent is checked for every user who is not premium. Interstitial consent is
         // checked only when a rating prompt is due.
         adsManager.checkConsent(AdsManager.AdType.BANNER_ADS);

         if (AppUtils.shouldShowRating(this)) {
            adsManager.checkConsent(AdsManager.AdType.INTERSTITIAL);
         }
      }

      //prompt the user when the service is not enabled
      showNoteDialogIfNeeded();

      String versionName = AppUtils.getAppVersion(this);
      txtVersionName.setText(txtVersionName.getText().toString().concat(" ").concat(versionName));

      // Only the rows get click listeners, so setting the switches here triggers no toggle logic.
      switchShowNavBar.setChecked(settings.isShowNavbar());
      switchStartOnBoot.setChecked(settings.isStartOnBoot());
      switchKeepService.setChecked(settings.isShowNotificationKeepService());
      switchRememberLastPosition.setChecked(settings.isRememberPosition());
      switchLockPosition.setChecked(settings.isLockPosition());
      switchAlwaysExpand.setChecked(settings.isAlwaysExpand());
      switchShowAnimation.setChecked(settings.isShowExpandAnimation());

      updateDoubleTapText();
      updateOrientationText();
      updateStyleText();

      btnShowNavBar.setOnClickListener(clickListener);
      btnStartOnBoot.setOnClickListener(clickListener);
      btnKeepService.setOnClickListener(clickListener);
      btnRememberLastPosition.setOnClickListener(clickListener);
      btnLockPosition.setOnClickListener(clickListener);
      btnAlwaysExpand.setOnClickListener(clickListener);
      btnShowAnimation.setOnClickListener(clickListener);
      btnSortApp.setOnClickListener(clickListener);
      btnChangeNavBarColor.setOnClickListener(clickListener);
      btnChangeIconColor.setOnClickListener(clickListener);
      btnUninstall.setOnClickListener(clickListener);
      btnDoubleTapAction.setOnClickListener(clickListener);
      btnNavBarOrientation.setOnClickListener(clickListener);
      btnNavBarStyle.setOnClickListener(clickListener);
      btnSupport.setOnClickListener(clickListener);

      initSeekBars();
   }

   @Override
   protected void onDestroy() {
      if (adsManager != null){
         adsManager.getAdView().destroy();
      }
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      if (adsManager != null) {
         adsManager.getAdView().pause();
      }
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // adsManager can be non-null while premium is true only if premium was set after onCreate.
      // In that case the ad view is hidden instead of resumed.
      if (!settings.isPremiumVersion()){
         if (adsManager != null) {
            adsManager.getAdView().resume();
         }
      } else {
         if (adsManager != null) {
            if (adsManager.getAdView() != null) {
               adsManager.getAdView().setVisibility(View.GONE);
            }
         }

      }
   }
}
