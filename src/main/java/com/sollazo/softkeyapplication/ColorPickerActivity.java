/*
 * Lets the user pick a color and opacity for either the navigation bar or its icons, chosen by an
 * integer intent extra. onCreate binds the views and loads the stored color and opacity from
 * AppPreferences into the picker and opacity bar. It then attaches the saturation-value and
 * opacity bars to the picker. Each color change from the picker recolors the preview text. The
 * opacity bar and both buttons get listener objects that are given this activity.
 */
package com.sollazo.softkeyapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollazo.navigationbar.R;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.sollazo.softkeyapplication.helper.AppPreferences;

public class ColorPickerActivity extends AppCompatActivity implements ColorPicker.OnColorChangedListener {

    /**
     * Which color is being edited: 5 selects the navigation bar and any other value selects the
     * icon color. readModeExtra sets it before onCreate reads it.
     */
    int target;
    AppPreferences prefs;
    @Bind(R.id.picker)
    ColorPicker picker;
    @Bind(R.id.svbar)
    SVBar svBar;
    @Bind(R.id.opacitybar)
    OpacityBar opacityBar;
    @Bind(R.id.btnChangeColor)
    AppCompatButton btnChangeColor;
    @Bind(R.id.btnResetDefault)
    AppCompatButton btnResetDefault;
    @Bind(R.id.txtColorPreview)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        // Binding must happen before the code below touches picker, opacityBar and text, or those
        // fields are still null.
        ButterKnife.bind(this);

        prefs = new AppPreferences(this);

        // Read from the intent which color is being edited (5 = navigation bar)
        readModeExtra();

        //Set title text
        TextView txtTitle = findViewById(R.id.txtTitle);
        if (target == 5) {
            txtTitle.setText(getResources().getString(R.string.change_nav_bar_color));
        } else {
            txtTitle.setText(getResources().getString(R.string.change_icon_color));
        }

        // Set old color
        if (target == 5) {
            picker.setOldCenterColor(prefs.getNavbarColor());
        } else {
            picker.setOldCenterColor(prefs.getIconColor());
        }

        if (target == 5) {
            opacityBar.setOpacity(prefs.getOpacity());
        } else {
            opacityBar.setOpacity(prefs.getIconOpacity());
        }

        opacityBar.setOnOpacityChangedListener(new OpacityChangeListener(this));

        // Preview text starts with the navigation bar color
        text.setTextColor(prefs.getNavbarColor());

        /* Attach the SV bar, the opacity bar and the color listener to the picker */
        picker.addSVBar(svBar);
        // Once attached, the bars adjust the picker's color, and those changes reach
        // onColorChanged through the listener set next.
        picker.addOpacityBar(opacityBar);
        picker.setOnColorChangedListener(this);

        btnChangeColor.setOnClickListener(new ChangeColorClickListener(this));

        btnResetDefault.setOnClickListener(new ResetDefaultClickListener(this));
    }

    @Override
    public void onColorChanged(int color) {
        text.setTextColor(color);
    }

    private void readModeExtra() {
        // A missing extra defaults to 5, so an intent without CHANGE_COLOR gives target 5 and
        // edits the navigation bar color.
        target = getIntent().getIntExtra("CHANGE_COLOR", 5);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item finishes the activity and then still falls through to the superclass
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
