/*
 * Handles a pick in the double-tap dialog: the item index is stored as the action and the shown
 * text is refreshed. Index 7 also opens ListAppActivity, and the dialog is closed either way.
 */
package com.sollazo.softkeyapplication;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollazo.softkeyapplication.activity.ListAppActivity;

/**
 * Saves the chosen double-tap action; choice 7 then opens the app chooser.
 */
final class DoubleTapListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    DoubleTapListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored as it is, so the dialog's item order fixes the saved codes.
        owner.settings.setDoubleTapAction(which);
        owner.updateDoubleTapText();
        if (which == 7) {
            owner.startActivity(new Intent(owner, ListAppActivity.class));
        }
        dialog.dismiss();
    }
}
