package com.sollazo.softkeyapplication.activity;

import android.view.View;

/**
 * The Change button: forwards to the owning screen, which commits the picked colour.
 */
final class ColorPickerClickListener implements View.OnClickListener {
    private final ColorPickerActivity owner;

    ColorPickerClickListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.applyColor(v);
    }
}
