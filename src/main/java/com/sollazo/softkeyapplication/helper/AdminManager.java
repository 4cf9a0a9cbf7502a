/*
 * Checks whether this app's AdminReceiver component is an active device administrator.
 * isAdminActive also caches the DevicePolicyManager and the ComponentName it used, so that callers
 * can then fetch them through the getters.
 */
package com.sollazo.softkeyapplication.helper;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.sollazo.softkeyapplication.receiver.AdminReceiver;

public class AdminManager {

    private Context context;
    private DevicePolicyManager devicePolicyManager;
    private ComponentName adminComponent;

    public AdminManager(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds both fields on every call. The two getters return null until this method has run at
     * least once.
     */
    public boolean isAdminActive() {
        devicePolicyManager =
                (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(context, AdminReceiver.class);
        return devicePolicyManager.isAdminActive(adminComponent);
    }

    public DevicePolicyManager getDevicePolicyManager() {
        return devicePolicyManager;
    }

    public ComponentName getAdminComponent() {
        return adminComponent;
    }
}
