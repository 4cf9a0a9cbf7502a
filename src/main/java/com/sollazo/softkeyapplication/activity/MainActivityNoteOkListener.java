package com.sollazo.softkeyapplication.activity;

import android.content.DialogInterface;

/**
 * The note dialog's OK: forwards to MainActivity, which opens the accessibility settings.
 */
final class MainActivityNoteOkListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    MainActivityNoteOkListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openAccessibilitySettings(dialog, which);
    }
}
