package com.sollazo.softkeyapplication.service;

import android.accessibilityservice.AccessibilityService;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility service used only as a handle for global actions; its events and interrupts are
 * ignored.
 */
public class BackKeyService extends AccessibilityService {

    public static BackKeyService instance;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // NavigationService reads this to call performGlobalAction, so it stays null until the
        // system connects the service, and onDestroy clears it.
        instance = this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
