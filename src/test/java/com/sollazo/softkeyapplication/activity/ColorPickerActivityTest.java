/*
 * Checks the activity package's colour picker for both of its targets: with CHANGE_COLOR 6 it
 * edits the icon colour and opacity, and with no extra the bar colour and opacity. A touch on the
 * opacity bar saves at once, while a picked colour is saved only by the change button, which also
 * tints a running bar's home key. Reset restores the icon colour and also the bar colour.
 */
package com.sollazo.softkeyapplication.activity;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.barRoot;
import static com.sollazo.softkeyapplication.TestSupport.click;
import static com.sollazo.softkeyapplication.TestSupport.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.TestSupport;
import com.sollazo.softkeyapplication.helper.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    private final AppPreferences prefs = new AppPreferences(app());

    @After
    public void tearDown() {
        TestSupport.stopBar();
    }

    /** Touches the view at (x, y) of its own area. */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, so the view handles it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void picksStoresAndResetsTheIconColourAndOpacity() {
        // Saved before the screen opens, so the opacity bar starts at 200 as checked below.
        prefs.setIconOpacity(200);
        // A running bar is needed to see the home key tinted.
        startBar();
        ImageView homeKey = barRoot().findViewById(R.id.btnHomeKey);
        // Extra 6 selects the icon target, as the title check confirms.
        Intent intent = new Intent(app(), ColorPickerActivity.class).putExtra("CHANGE_COLOR", 6);
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();

        assertEquals(app().getString(R.string.change_icon_color), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(200, activity.opacitybar.getOpacity());

        // The top of the ring is hue 270; the opacity bar's middle is half opacity.
        touch(activity.opacitybar, activity.opacitybar.getWidth() / 2f, 5);
        assertEquals(128, prefs.getIconOpacity());
        touch(activity.picker, activity.picker.getWidth() / 2f, 2);
        // The picked colour carries alpha 128 from the opacity bar, so picker and preview both
        // hold the translucent colour.
        int picked = Color.HSVToColor(128, new float[]{270, 1, 1});
        assertEquals(picked, activity.picker.getColor());
        assertEquals(picked, activity.txtColorPreview.getCurrentTextColor());

        click(activity.btnChangeColor);
        assertEquals(picked, prefs.getIconColor());
        // The home key is tinted with a SRC_ATOP filter of exactly the stored colour.
        assertEquals(new PorterDuffColorFilter(picked, PorterDuff.Mode.SRC_ATOP), homeKey.getColorFilter());

        // Reset sets the icon colour back to the accentColor resource and also rewrites the bar
        // colour to 0xff181c29.
        click(activity.btnResetDefault);
        int accent = app().getResources().getColor(R.color.accentColor);
        assertEquals(accent, prefs.getIconColor());
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_ATOP), homeKey.getColorFilter());
        assertEquals(0xff181c29, prefs.getNavbarColor());

        // The toolbar's home item closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATargetItChangesTheBarColour() {
        // Without CHANGE_COLOR the screen targets the bar colour, as its title shows.
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        assertEquals(app().getString(R.string.change_nav_bar_color), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        // A touch three quarters along svbar, then the change button, stores hue 0, saturation 1,
        // value 0.5 with alpha 140.
        touch(activity.svbar, activity.svbar.getWidth() * 0.75f, 5);
        click(activity.btnChangeColor);
        assertEquals(Color.HSVToColor(140, new float[]{0, 1, 0.5f}), prefs.getNavbarColor());
        // On this target the opacity bar writes the bar opacity only: its far left stores 0 there
        // while the icon opacity stays 255.
        touch(activity.opacitybar, 0, 5);
        assertEquals(0, prefs.getOpacity());
        assertEquals(255, prefs.getIconOpacity());
    }
}
