/*
 * Forwards taps on the navigation key views to NavigationService.onNavKeyClick, which decides what
 * each key does.
 */
package com.sollazo.softkeyapplication.service;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener{
    private final NavigationService owner;

    NavigationClickListener(NavigationService owner){
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.onNavKeyClick(v);
    }
}
