/*
 * Forwards a checkbox toggle to the owning KeyItemAdapter, together with the KeyItem this listener
 * was created for, so the adapter can store the new enabled state on that exact item.
 */
package com.sollazo.softkeyapplication.adapater;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final KeyItemAdapter owner;
    private final KeyItem item;

    CheckChangeListener(KeyItemAdapter owner, KeyItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.setItemChecked(item, buttonView, isChecked);
    }

}
