/*
 * Starts the navigation service on a received broadcast when the stored start-on-boot preference
 * is set, and records the navigation bar as shown.
 */
package com.sollazo.softkeyapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.service.NavigationService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences prefs = new AppPreferences(context);
        if (prefs.isStartOnBoot()) {
            context.startService(new Intent(context, NavigationService.class));
            // The show flag is written only in this branch, so it is not changed when
            // start-on-boot is off.
            prefs.setShowNavbar(true);
        }
    }
}
