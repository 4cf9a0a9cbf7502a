package com.sollazo.softkeyapplication.activity;

import android.view.View;

/**
 * The Reset button: forwards to the owning screen, which stores the default colour.
 */
final class ColorPickerResetListener implements View.OnClickListener {
    private final ColorPickerActivity owner;

    ColorPickerResetListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resetToDefault(v);
    }
}
