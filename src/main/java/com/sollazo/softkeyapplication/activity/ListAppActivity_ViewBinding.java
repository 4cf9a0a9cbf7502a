/*
 * Fills the listView, progressBar and cbOn fields of ListAppActivity from a root view and nulls
 * them on unbind, which may run only once.
 */
package com.sollazo.softkeyapplication.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.navigationbar.R;

public class ListAppActivity_ViewBinding implements Unbinder {
    private ListAppActivity target;

    public ListAppActivity_ViewBinding(ListAppActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // the wrong type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.cbOn = Utils.findRequiredViewAsType(source, R.id.cbOn, "field 'cbOn'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ListAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.listView = null;
        target.progressBar = null;
        target.cbOn = null;
    }
}
