package com.sollazo.softkeyapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: resolves the manifest's MAIN/LAUNCHER activity, brings it up and
 * writes a picture of the screen, with any dialog it shows on top, to target/screen.png.
 * Run with: mvn -q test-compile exec:java
 * Arguments name views to click first, in turn, by their id (in the open dialog or the screen), as
 * in -Dexec.args="android:id/button2 btnSortApp" (the note dialog's Cancel, then the sort row). A
 * screen of this app that a click starts comes up in front and takes the next clicks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the names go through a property.
        System.setProperty("start.clicks", String.join(" ", args));
        Result result = new JUnitCore().run(Request.method(Start.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        main.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();

        View screen = activity.getWindow().getDecorView();
        // A dialog of a screen that is now behind another one is not drawn.
        Dialog behind = null;
        for (String name : System.getProperty("start.clicks", "").split(" ")) {
            if (name.isEmpty()) {
                continue;
            }
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            Dialog open = ShadowDialog.getLatestDialog();
            View view = open != null && open.isShowing() ? open.findViewById(id) : null;
            (view != null ? view : screen.findViewById(id)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A screen of this app that the click starts comes up in front, as on a device.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                screen = activity.getWindow().getDecorView();
                behind = ShadowDialog.getLatestDialog();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != behind) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target", "screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getClass().getName() + "; screen written to " + file.getPath());
    }
}
