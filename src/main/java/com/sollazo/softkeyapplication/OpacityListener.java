/*
 * Saves the opacity seek bar's progress unchanged on every move, whether the user or code moved
 * it.
 */
package com.sollazo.softkeyapplication;

import android.widget.SeekBar;

/**
 * Stores the opacity bar's value as it is.
 */
final class OpacityListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity owner;

    OpacityListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No offset is added, unlike the size bar, so progress 0 stores 0.
        owner.settings.setOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
