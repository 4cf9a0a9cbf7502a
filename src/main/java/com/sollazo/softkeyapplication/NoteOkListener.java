package com.sollazo.softkeyapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The note dialog's OK opens the accessibility settings, where the service is switched on.
 */
final class NoteOkListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    NoteOkListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
