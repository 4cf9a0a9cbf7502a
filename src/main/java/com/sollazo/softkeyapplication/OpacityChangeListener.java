package com.sollazo.softkeyapplication;

import com.larswerkman.holocolorpicker.OpacityBar;

/**
 * Stores the opacity for the colour being edited: the bar's (target 5) or the icons'.
 */
final class OpacityChangeListener implements OpacityBar.OnOpacityChangedListener {
    private final ColorPickerActivity owner;

    OpacityChangeListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOpacityChanged(int opacity) {
        if (owner.target == 5) {
            owner.prefs.setOpacity(opacity);
        } else {
            owner.prefs.setIconOpacity(opacity);
        }
    }
}
