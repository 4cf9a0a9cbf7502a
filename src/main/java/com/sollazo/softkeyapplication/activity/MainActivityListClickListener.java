package com.sollazo.softkeyapplication.activity;

import android.content.DialogInterface;

import com.sollazo.softkeyapplication.adapater.KeyItem;

import java.util.ArrayList;

/**
 * The sort dialog's OK: hands the list, as the dialog left it, to MainActivity.saveAppOrder.
 */
final class MainActivityListClickListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;
    private final ArrayList<KeyItem> listItem;

    MainActivityListClickListener(MainActivity owner, ArrayList<KeyItem> listItem) {
        this.owner = owner;
        this.listItem = listItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.saveAppOrder(listItem, dialog, which);
    }
}
