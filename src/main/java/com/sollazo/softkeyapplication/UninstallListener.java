package com.sollazo.softkeyapplication;

import android.content.DialogInterface;

import com.sollazo.softkeyapplication.helper.AdminManager;

/**
 * Removes the device admin, which would block the uninstall, then opens the uninstall screen.
 */
final class UninstallListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;
    private final AdminManager adminHelper;

    UninstallListener(MainActivity owner, AdminManager adminHelper) {
        this.owner = owner;
        this.adminHelper = adminHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adminHelper.getDevicePolicyManager().removeActiveAdmin(adminHelper.getAdminComponent());
        owner.launchUninstall();
    }
}
