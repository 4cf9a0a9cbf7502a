/*
 * Stores the bar size from the seek bar on every change and asks a running NavigationService to
 * resize.
 */
package com.sollazo.softkeyapplication;

import android.widget.SeekBar;

import com.sollazo.softkeyapplication.service.NavigationService;

/**
 * Stores the size as progress + 24, the offset initSeekBars takes off, and resizes a running bar.
 */
final class NavBarSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity owner;

    NavBarSizeListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The stored size is progress + 24, so the smallest stored size is 24: progress 0 stores
        // 24 and progress 10 stores 34.
        owner.settings.setNavigationBarSize(progress + 24);
        // The instance is null when the service isn't running; the size is then only stored and is
        // used once the bar starts.
        if (NavigationService.instance != null) {
            NavigationService.instance.updateLayoutWidth();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
