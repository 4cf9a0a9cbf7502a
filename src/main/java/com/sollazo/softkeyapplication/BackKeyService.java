package com.sollazo.softkeyapplication;

import android.accessibilityservice.AccessibilityService;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

/**
 * Handles no accessibility events; it matters only once connected.
 */
public class BackKeyService extends AccessibilityService {

    /**
     * Remains null until the system connects the service, and again once it is destroyed, so
     * callers must check for null.
     */
    public static BackKeyService instance;

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Set only after the connection, so nothing reads a half-started service.
        instance = this;
    }

    @Override
    public void onInterrupt() {
        // Required Method
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
