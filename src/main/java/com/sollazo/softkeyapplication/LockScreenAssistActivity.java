/*
 * Turns the screen off on launch with the device policy lock, asking the user for device
 * administrator rights first if they are not active. onCreate calls lockScreen. Without admin
 * rights, it opens the system add-admin screen instead. onActivityResult retries the lock when
 * that request returns OK, and otherwise shows a toast.
 */
package com.sollazo.softkeyapplication;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;

import com.sollazo.softkeyapplication.helper.AdminManager;
import com.sollazo.softkeyapplication.helper.ToastHelper;

public class LockScreenAssistActivity extends Activity {

    /**
     * Tags the add-admin request so onActivityResult retries the lock only for this request's
     * result.
     */
    private final int requestCode = 200;

    private AdminManager adminHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adminHelper = new AdminManager(getApplicationContext());
        adminHelper.isAdminActive();

        lockScreen();
    }

    private void lockScreen() {
        if (adminHelper.isAdminActive()) {
            try {
                adminHelper.getDevicePolicyManager().lockNow();
                finish();
            } catch (Exception ex) {
            }
        } else {
            // The activity stays open while the system screen is shown, and the outcome arrives in
            // onActivityResult.
            requestAdmin(requestCode);
        }
    }

    private void requestAdmin(int requestCode) {
        Intent requestAdmin = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        requestAdmin.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminHelper.getAdminComponent());
        requestAdmin.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Use administrator for application to can screen off");
        startActivityForResult(requestAdmin, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) lockScreen();
        } else
            ToastHelper.showToast(getApplicationContext(), "You must activate administrator policy for app");

        // Runs for every result, so after a successful retry finish may already have been called
        // inside lockScreen.
        finish();
    }
}
