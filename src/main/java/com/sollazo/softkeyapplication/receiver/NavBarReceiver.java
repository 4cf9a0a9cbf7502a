/*
 * For a broadcast whose action is exactly "SHOW FLOATING BUTTON", calls
 * NavigationService.showNavBar. Any exception from that call is swallowed, so a failed call simply
 * has no effect.
 */
package com.sollazo.softkeyapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollazo.softkeyapplication.service.NavigationService;

public class NavBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("SHOW FLOATING BUTTON".equals(intent.getAction())) {
            try {
                NavigationService.showNavBar();
            } catch (Exception ignored) {
            }
        }
    }
}
