package com.sollazo.softkeyapplication;

import android.view.View;

/**
 * Commits the picked colour: the preview and the old centre take it, it is stored for the target
 * and a running bar is redrawn with it.
 */
final class ChangeColorClickListener implements View.OnClickListener {
    private final ColorPickerActivity owner;

    ChangeColorClickListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int color = owner.picker.getColor();
        owner.text.setTextColor(color);
        owner.picker.setOldCenterColor(color);
        if (owner.target == 5) {
            owner.prefs.setNavbarColor(color);
        } else {
            owner.prefs.setIconColor(color);
        }
        ResetDefaultClickListener.redraw(owner.target);
    }
}
