/*
 * Shows a toast when this app's device-admin status is turned on or off, choosing the message
 * string by the broadcast action.
 */
package com.sollazo.softkeyapplication.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.ToastHelper;

public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int msgId;
        if (DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED.equals(intent.getAction())) {
            msgId = R.string.deactivated_admin;
        } else if (DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED.equals(intent.getAction())) {
            msgId = R.string.activated_admin;
        } else {
            // Any other action gets no toast.
            return;
        }

        ToastHelper.showToast(context, context.getString(msgId));
    }
}
