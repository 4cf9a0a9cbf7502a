/*
 * Handles clicks on MainActivity's rows and buttons, choosing the action by view id. Switch rows
 * toggle their SwitchCompat through flip and pass the new state straight into the matching setter
 * on owner.settings. Other ids open one of owner's dialogs, start the colour picker for a result
 * with a target number, or start the support screen. Ids not listed fall through to default and
 * are ignored.
 */
package com.sollazo.softkeyapplication;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.activity.SupportActivity;

/**
 * Every row and button of MainActivity: switch rows flip their switch and save it, the others open
 * their dialog or screen.
 */
final class ButtonClickListener implements View.OnClickListener {
    /**
     * Owner of the switches, the settings object and the dialog methods; every branch goes through
     * it.
     */
    private final MainActivity owner;

    ButtonClickListener(MainActivity owner) {
        this.owner = owner;
    }

    /**
     * Flips the switch and returns its new state.
     */
    private static boolean flip(SwitchCompat switchView) {
        // The state is read back after setting it, so the returned value is what the switch now
        // shows: an unchecked switch becomes checked and true is returned and saved.
        switchView.setChecked(!switchView.isChecked());
        return switchView.isChecked();
    }

    /**
     * The target number travels as the CHANGE_COLOR extra; in the colour listeners, target 5 means
     * the bar colour and any other value the icon colour.
     */
    private void openColorPicker(int target) {
        Intent intent = new Intent(owner, ColorPickerActivity.class);
        intent.putExtra("CHANGE_COLOR", target);
        // The picker is started for a result, so its answer returns to owner under request code 8.
        owner.startActivityForResult(intent, 8);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShowNavBar:
                owner.toggleNavBar();
                break;
            case R.id.btnStartOnBoot:
                owner.settings.setStartOnBoot(flip(owner.switchStartOnBoot));
                break;
            case R.id.btnKeepService:
                // The value is saved before restartService is called, so the restart happens with
                // the new value already stored.
                owner.settings.setShowNotificationKeepService(flip(owner.switchKeepService));
                owner.restartService();
                break;
            case R.id.btnRememberLastPosition:
                owner.settings.setRememberPosition(flip(owner.switchRememberLastPosition));
                break;
            case R.id.btnLockPosition:
                owner.settings.setLockPosition(flip(owner.switchLockPosition));
                break;
            case R.id.btnAlwaysExpand:
                owner.settings.setAlwaysExpand(flip(owner.switchAlwaysExpand));
                break;
            case R.id.btnShowAnimation:
                owner.settings.setShowExpandAnimation(flip(owner.switchShowAnimation));
                break;
            case R.id.btnDoubleTapAction:
                owner.showDoubleTapDialog();
                break;
            case R.id.btnNavBarOrientation:
                owner.showOrientationDialog();
                break;
            case R.id.btnNavBarStyle:
                owner.showStyleDialog();
                break;
            case R.id.btnChangeNavBarColor:
                // 5 picks the bar's background colour.
                openColorPicker(5);
                break;
            case R.id.btnChangeIconColor:
                // 6 picks the icon colour.
                openColorPicker(6);
                break;
            case R.id.btnSortApp:
                owner.showSortDialog();
                break;
            case R.id.btnUninstall:
                owner.showUninstallDialog();
                break;
            case R.id.btnSupport:
                owner.startActivity(new Intent(owner, SupportActivity.class));
                break;
            // Views without a case here, including the switches themselves, do nothing.
            default:
                break;
        }
    }
}
