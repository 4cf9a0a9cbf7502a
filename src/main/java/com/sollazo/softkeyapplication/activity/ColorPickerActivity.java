/*
 * Lets the user pick either the navigation bar colour or the icon colour, and saves the choice to
 * AppPreferences; which one is chosen once, from the CHANGE_COLOR intent extra, in onCreate.
 * onCreate must bind the views before anything touches them. It then loads the stored colour and
 * opacity into the picker, links the saturation/value and opacity bars to it, and installs the
 * listeners. Moving the wheel only recolours the preview text. applyColor and resetToDefault save
 * a colour and, when a NavigationService instance exists, ask it to refresh.
 */
package com.sollazo.softkeyapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.AppPreferences;
import com.sollazo.softkeyapplication.service.NavigationService;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerActivity extends AppCompatActivity implements ColorPicker.OnColorChangedListener {

    @BindView(R.id.picker)
    ColorPicker picker;
    @BindView(R.id.svbar)
    SVBar svbar;
    @BindView(R.id.opacitybar)
    OpacityBar opacitybar;
    @BindView(R.id.btnResetDefault)
    AppCompatButton btnResetDefault;
    @BindView(R.id.btnChangeColor)
    AppCompatButton btnChangeColor;
    @BindView(R.id.txtColorPreview)
    TextView txtColorPreview;

    /**
     * Created in onCreate; every save path in this activity writes through it.
     */
    private AppPreferences settings;
    // 5 = navigation bar colour, anything else = icon colour
    private int colorTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        ButterKnife.bind(this);

        settings = new AppPreferences(this);
        // Must run before the title, picker and preview are set up below, since each of them
        // branches on colorTarget.
        readColorTarget();

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(colorTarget == 5 ? R.string.change_nav_bar_color : R.string.change_icon_color);

        // The old centre colour shows the currently stored value next to the live selection.
        picker.setOldCenterColor(colorTarget == 5 ? settings.getNavbarColor() : settings.getIconColor());
        opacitybar.setOpacity(colorTarget == 5 ? settings.getOpacity() : settings.getIconOpacity());
        opacitybar.setOnOpacityChangedListener(new ColorPickerOpacityListener(this));

        txtColorPreview.setTextColor(colorTarget == 5 ? settings.getNavbarColor() : settings.getIconColor());

        // Attaching the bars makes the saturation/value and opacity sliders change the picker's
        // colour, so getColor includes them.
        picker.addSVBar(svbar);
        picker.addOpacityBar(opacitybar);
        picker.setOnColorChangedListener(this);

        btnChangeColor.setOnClickListener(new ColorPickerClickListener(this));
        btnResetDefault.setOnClickListener(new ColorPickerResetListener(this));
    }

    private void readColorTarget() {
        // A missing extra yields 5, so the activity edits the navigation bar colour by default.
        colorTarget = getIntent().getIntExtra("CHANGE_COLOR", 5);
    }

    /**
     * Package-private so other classes in this package can call it; the View argument is not read.
     * Only the stored colour and the service are updated here: the picker, the preview and the
     * stored opacity keep their current values.
     */
    final void resetToDefault(View v) {
        if (colorTarget == 5) {
            settings.setNavbarColor(getResources().getColor(R.color.primaryDarkColor));
            // If no service instance exists, only the preference changes.
            if (NavigationService.instance != null) {
                NavigationService.instance.updateBackgroundColor();
            }
        } else {
            settings.setIconColor(getResources().getColor(R.color.accentColor));
            if (NavigationService.instance != null) {
                NavigationService.instance.updateTint();
            }
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Fires on every drag of the wheel or the bars and only previews the colour; nothing is
        // saved until applyColor.
        txtColorPreview.setTextColor(color);
    }

    final void applyColor(View v) {
        txtColorPreview.setTextColor(picker.getColor());
        // Moving the applied colour into the old centre makes the picker's comparison start from
        // the saved value.
        picker.setOldCenterColor(picker.getColor());
        if (colorTarget == 5) {
            settings.setNavbarColor(picker.getColor());
            // The preference is written before this check, so it is kept even when no service
            // instance exists.
            if (NavigationService.instance == null) {
                return;
            }
            NavigationService.instance.updateBackgroundColor();
        } else {
            settings.setIconColor(picker.getColor());
            if (NavigationService.instance == null) {
                return;
            }
            NavigationService.instance.updateTint();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the activity, and the event is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses between the navigation bar and icon opacity settings by the same colorTarget rule as
     * the colours; the service is not told about the change here.
     */
    final void saveOpacity(int opacity) {
        if (colorTarget == 5) {
            settings.setOpacity(opacity);
        } else {
            settings.setIconOpacity(opacity);
        }
    }
}
