/*
 * Handles a pick in the orientation dialog: the index is saved, the label is refreshed, and a
 * running bar lays itself out again.
 */
package com.sollazo.softkeyapplication;

import android.content.DialogInterface;

import com.sollazo.softkeyapplication.service.NavigationService;

/**
 * Saves the chosen orientation and lays out a running bar again.
 */
final class OrientationListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    OrientationListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.settings.setNavbarOrientation(which);
        owner.updateOrientationText();
        // The service instance is null when the bar isn't running; only the setting changes then.
        if (NavigationService.instance != null) {
            NavigationService.instance.refreshLayout();
        }
        dialog.dismiss();
    }
}
