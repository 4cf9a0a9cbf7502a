package com.sollazo.softkeyapplication.activity;

import com.larswerkman.holocolorpicker.OpacityBar;

/**
 * Forwards each opacity change to the owning screen, which stores it for its target.
 */
final class ColorPickerOpacityListener implements OpacityBar.OnOpacityChangedListener {
    private final ColorPickerActivity owner;

    ColorPickerOpacityListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOpacityChanged(int opacity) {
        owner.saveOpacity(opacity);
    }
}
