/*
 * Locks the screen at once when this app is an active device admin. Otherwise it opens the system
 * screen for enabling admin rights and tries again when that screen returns. It has no layout, and
 * every path through onActivityResult finishes it.
 */
package com.sollazo.softkeyapplication.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.AdminManager;
import com.sollazo.softkeyapplication.helper.ToastHelper;

public class LockScreenAssistActivity extends Activity {

    private AdminManager adminPolicy;
    /**
     * The onActivityResult parameter shadows this field, so there this.requestCode is the value
     * that was sent with the admin request.
     */
    private final int requestCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adminPolicy = new AdminManager(getApplicationContext());
        adminPolicy.isAdminActive();
        lockScreen();
    }

    /**
     * lock screen if the admin policy is enabled, otherwise ask to enable it
     */
    private void lockScreen() {
        if (adminPolicy.isAdminActive()) {
            try {
                DevicePolicyManager devicePolicyManager = adminPolicy.getDevicePolicyManager();
                // lockNow needs active admin rights, which are checked just above; any exception
                // it throws is ignored.
                devicePolicyManager.lockNow();
                finish();
            } catch (Exception ignored) {

            }
        } else {
            requestAdminActivation(requestCode);
        }
    }

    private void requestAdminActivation(int code) {
        Intent adminActive = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        adminActive.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminPolicy.getAdminComponent());
        startActivityForResult(adminActive, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted request with code 200 locks the screen; a cancelled or refused request
        // shows a toast instead. A RESULT_OK with any other code only finishes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode)
                lockScreen();
        } else {
            ToastHelper.showToast(getApplicationContext(), getString(R.string.require_activate_admin));
        }
        finish();
    }
}
