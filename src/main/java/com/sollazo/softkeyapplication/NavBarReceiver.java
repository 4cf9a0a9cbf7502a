/*
 * Reacts to a broadcast with action "SHOW FLOATING BUTTON" by asking NavigationService to show the
 * bar.
 */
package com.sollazo.softkeyapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.softkeyapplication.service.NavigationService;

public class NavBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("SHOW FLOATING BUTTON")) {
            try {
                // Any exception is swallowed, so the broadcast ends without effect.
                NavigationService.showNavBar();
            } catch (Exception ignored) {
            }
        }
    }

}
