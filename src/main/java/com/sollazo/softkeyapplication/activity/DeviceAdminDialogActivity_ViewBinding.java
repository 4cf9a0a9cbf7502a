/*
 * Binds the two DeviceAdminDialogActivity buttons and sends both clicks to its onViewClicked,
 * which tells them apart by view id. The found views are kept in confirmView and cancelView so
 * that unbind can detach their listeners after the activity fields are cleared.
 */
package com.sollazo.softkeyapplication.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.navigationbar.R;

public class DeviceAdminDialogActivity_ViewBinding implements Unbinder {
    private DeviceAdminDialogActivity target;
    private View confirmView;
    private View cancelView;

    public DeviceAdminDialogActivity_ViewBinding(final DeviceAdminDialogActivity target, View source) {
        this.target = target;

        // The description names both the field and the method, so an error for a missing id covers
        // both uses.
        View confirmButton = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(confirmButton, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
        confirmView = confirmButton;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled, so a quick double tap does not start the lock activity twice.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View cancelButton = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(cancelButton, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAdminDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.btnCancel = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target, after unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
