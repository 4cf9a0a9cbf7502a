/*
 * Fills the view fields of ColorPickerActivity from a root view and clears them again on unbind.
 * The constructor must run after the layout is set, because each lookup searches source by id.
 * unbind may be called only once.
 */
package com.sollazo.softkeyapplication.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.navigationbar.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerActivity_ViewBinding implements Unbinder {
    private ColorPickerActivity target;

    public ColorPickerActivity_ViewBinding(ColorPickerActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type, so no field is left null.
        target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ColorPicker.class);
        target.svbar = Utils.findRequiredViewAsType(source, R.id.svbar, "field 'svbar'", SVBar.class);
        target.opacitybar = Utils.findRequiredViewAsType(source, R.id.opacitybar, "field 'opacitybar'", OpacityBar.class);
        target.btnResetDefault = Utils.findRequiredViewAsType(source, R.id.btnResetDefault, "field 'btnResetDefault'", AppCompatButton.class);
        target.btnChangeColor = Utils.findRequiredViewAsType(source, R.id.btnChangeColor, "field 'btnChangeColor'", AppCompatButton.class);
        target.txtColorPreview = Utils.findRequiredViewAsType(source, R.id.txtColorPreview, "field 'txtColorPreview'", TextView.class);
    }

    @Override
    public void unbind() {
        ColorPickerActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picker = null;
        target.svbar = null;
        target.opacitybar = null;
        target.btnResetDefault = null;
        target.btnChangeColor = null;
        target.txtColorPreview = null;
    }
}
