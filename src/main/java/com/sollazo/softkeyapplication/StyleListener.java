/*
 * Handles a pick in the style dialog: the index is saved, the label is refreshed, and a running
 * bar reloads its key icons.
 */
package com.sollazo.softkeyapplication;

import android.content.DialogInterface;

import com.sollazo.softkeyapplication.service.NavigationService;

/**
 * Saves the chosen icon style and gives a running bar its icons.
 */
final class StyleListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    StyleListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.settings.setNavbarStyle(which);
        owner.updateStyleText();
        // The instance is null while the bar isn't running, so only the saved style changes then.
        if (NavigationService.instance != null) {
            NavigationService.instance.updateKeyIcons();
        }
        dialog.dismiss();
    }
}
