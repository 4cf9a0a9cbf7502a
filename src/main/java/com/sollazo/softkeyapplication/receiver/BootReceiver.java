/*
 * For each broadcast it gets, starts NavigationService and marks the navbar as shown, but only if
 * the start-on-boot preference is set. The action isn't checked, so which broadcasts trigger it
 * depends on how the receiver is registered.
 */
package com.sollazo.softkeyapplication.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.service.NavigationService;

public class BootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preferences = new AppPreferences(context);
        if (preferences.isStartOnBoot()) {
            context.startService(new Intent(context, NavigationService.class));
            preferences.setShowNavbar(true);
        }
    }

}
