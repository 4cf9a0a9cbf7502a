/*
 * Exercises the settings screen, colour picker and accessibility service classes that sit in this
 * package itself, under Robolectric, not the ones in its activity and service subpackages. Back on
 * the settings screen is checked through the rating screen's result and the stored rated flag. The
 * colour picker is driven by synthetic touches whose picks must reach both the preferences and a
 * running bar's background. The service is checked through its static instance.
 */
package com.sollazo.softkeyapplication;

import static com.sollazo.softkeyapplication.TestSupport.app;
import static com.sollazo.softkeyapplication.TestSupport.barRoot;
import static com.sollazo.softkeyapplication.TestSupport.click;
import static com.sollazo.softkeyapplication.TestSupport.startBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drareren.ratingdialoglib.RatingActivity;
import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.helper.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OlderGenerationTest {

    /**
     * Reads and writes the same stored settings the screens use, so a test can preset the rated
     * flag and check what a screen saved.
     */
    private final AppPreferences prefs = new AppPreferences(app());

    @After
    public void tearDown() {
        TestSupport.stopBar();
    }

    /** Presses Back on a new settings screen and answers the rating screen it opens. */
    private MainActivity answerRating(int answer) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // Back on an unrated screen must start the rating screen for a result, with request code
        // 9, rather than finish at once.
        ShadowActivity.IntentForResult rating = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RatingActivity.class.getName(), rating.intent.getComponent().getClassName());
        assertEquals(9, rating.requestCode);
        // Emptying the started queue leaves only what the rating answer itself starts for the
        // caller to inspect.
        shadowOf(activity).clearNextStartedActivities();
        assertFalse(activity.isFinishing());
        // Both answers tried here, 1 and 2, finish the screen; the value in RESULT_BUTTON_EXTRA
        // decides what else is started.
        shadowOf(activity).receiveResult(rating.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_BUTTON_EXTRA", answer));
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void backAsksForARatingUntilRated() {
        // Answer 1 marks the app rated and starts nothing further.
        MainActivity activity = answerRating(1);
        assertTrue(prefs.isRated());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the flag lets a new screen ask again; answer 2 also marks it rated and opens
        // the store page for this package.
        prefs.setRated(false);
        activity = answerRating(2);
        assertTrue(prefs.isRated());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call pops one entry, so the loop empties the queue and the later null check sees
        // only what Back starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // Drops what the screens above started.
        }
        // With the flag set by answer 2, Back skips the rating screen and finishes directly.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isFinishing());
    }

    /**
     * A down and an up at the same point, 10 ms apart and in the view's own coordinates, so the
     * view handles it as a tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void olderColourPickerStoresAndResetsTheBarColour() {
        // The bar must be running first so its overlay exists and the picker's changes can be
        // checked on the live background.
        startBar();
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        // The bar colour is the navigationBackground layer of the wrapper's layered background,
        // fetched once and read again after each button.
        GradientDrawable background = (GradientDrawable) ((LayerDrawable) barRoot().findViewById(R.id.wrapperLayout).getBackground())
                .findDrawableByLayerId(R.id.navigationBackground);

        // The far right of the opacity bar stores full opacity, 255, as soon as it is touched,
        // before any button.
        touch(activity.opacityBar, activity.opacityBar.getWidth(), 5);
        assertEquals(255, prefs.getOpacity());
        // Two pixels in from the right edge at half height picks hue 0 at full saturation and
        // value, which the preview text shows before anything is saved.
        touch(activity.picker, activity.picker.getWidth() - 2, activity.picker.getHeight() / 2f);
        int red = Color.HSVToColor(255, new float[]{0, 1, 1});
        assertEquals(red, activity.text.getCurrentTextColor());

        // Only the change button writes the picked colour, to the preferences and to the running
        // bar together.
        click(activity.btnChangeColor);
        assertEquals(red, prefs.getNavbarColor());
        assertEquals(red, background.getColor().getDefaultColor());

        // Reset writes 0xff181c29 to both in the same way.
        click(activity.btnResetDefault);
        assertEquals(0xff181c29, prefs.getNavbarColor());
        assertEquals(0xff181c29, background.getColor().getDefaultColor());
    }

    @Test
    public void olderAccessibilityServiceIsGoneOnceDestroyed() {
        BackKeyService service = Robolectric.setupService(BackKeyService.class);
        service.onServiceConnected();
        // onDestroy itself must clear the static instance, because tearDown's stopBar clears the
        // instance of the service subpackage's BackKeyService, not of this class.
        service.onDestroy();
        assertNull(BackKeyService.instance);
    }
}
