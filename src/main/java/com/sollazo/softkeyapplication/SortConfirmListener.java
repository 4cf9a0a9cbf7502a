package com.sollazo.softkeyapplication;

import android.content.DialogInterface;

import com.sollazo.softkeyapplication.adapater.KeyItem;

import java.util.ArrayList;

/**
 * Saves the keys in their new order, each as KEY_1 when shown or KEY_0 when hidden, and restarts a
 * running bar so that it takes the order.
 */
final class SortConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;
    private final ArrayList<KeyItem> appList;

    SortConfirmListener(MainActivity owner, ArrayList<KeyItem> appList) {
        this.owner = owner;
        this.appList = appList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder data = new StringBuilder();
        for (KeyItem key : appList) {
            data.append(key.key).append(key.enabled ? "_1 " : "_0 ");
        }
        owner.settings.setSortData(data.toString().trim());
        owner.restartService();
        dialog.dismiss();
    }
}
