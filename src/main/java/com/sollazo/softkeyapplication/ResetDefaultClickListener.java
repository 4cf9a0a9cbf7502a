package com.sollazo.softkeyapplication;

import android.view.View;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.service.NavigationService;

/**
 * Stores the default colour of the target being edited and redraws a running bar with it.
 */
final class ResetDefaultClickListener implements View.OnClickListener {
    private final ColorPickerActivity owner;

    ResetDefaultClickListener(ColorPickerActivity owner) {
        this.owner = owner;
    }

    /**
     * Redraws a running bar's background (target 5) or icons with the stored colour.
     */
    static void redraw(int target) {
        if (NavigationService.instance == null) {
            return;
        }
        if (target == 5) {
            NavigationService.instance.updateBackgroundColor();
        } else {
            NavigationService.instance.updateTint();
        }
    }

    @Override
    public void onClick(View v) {
        if (owner.target == 5) {
            owner.prefs.setNavbarColor(owner.getResources().getColor(R.color.primaryDarkColor));
        } else {
            owner.prefs.setIconColor(owner.getResources().getColor(R.color.accentColor));
        }
        redraw(owner.target);
    }
}
