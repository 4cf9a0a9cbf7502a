/*
 * Shows a toast whenever the device administrator grant for this app is switched on or off, and
 * ignores every other broadcast action.
 */
package com.sollazo.softkeyapplication;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.softkeyapplication.helper.ToastHelper;

/**
 * onReceive is overridden without calling super, so the base receiver's callbacks such as
 * onEnabled and onDisabled are not dispatched from here.
 */
public class AdminReceiver extends DeviceAdminReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_DEVICE_ADMIN_DISABLED.equals(intent.getAction())) {
            ToastHelper.showToast(context, "Navigation Bar deactivated administrator.");
        } else if (ACTION_DEVICE_ADMIN_ENABLED.equals(intent.getAction())) {
            ToastHelper.showToast(context, "Navigation Bar activated administrator.");
        }
    }
}
