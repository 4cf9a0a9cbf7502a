/*
 * Static helpers for unit conversion, reading the version name, a slide-in animation and parsing
 * the saved key order. There is also one instance method that checks whether BackKeyService
 * appears among the enabled accessibility services. loadSortedItems and shouldShowRating read
 * their values through AppPreferences.
 */
package com.sollazo.softkeyapplication.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sollazo.navigationbar.R;
import com.sollazo.softkeyapplication.adapater.KeyItem;
import com.sollazo.softkeyapplication.service.BackKeyService;

import java.util.ArrayList;

public class AppUtils {

    /**
     * Scales by the display density: at a density of 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(final float dp, final Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns an empty string when the package manager cannot find this package.
     */
    public static String getAppVersion(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void applySlideInAnimation(final Context context, final View view) {

        // Only attaches the animation to the view. It plays when the view is next drawn, not right
        // away.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_top);
        view.setAnimation(animation);
    }

    /**
     * Appends to the given list without clearing it. Each token loses its last two characters to
     * give the key, and only a "_0" suffix marks it disabled. For example, "HOME_KEY_1" gives key
     * "HOME_KEY", enabled, and "HOME_KEY_0" gives it disabled. Every token must be at least two
     * characters long, or substring throws.
     */
    public static void loadSortedItems(ArrayList<KeyItem> keyItems, Context context) {

        AppPreferences appPreferences = new AppPreferences(context);
        String sortData = appPreferences.getSortData();
        String[] splitItems = sortData.split(" ");
        for (String key : splitItems) {
            KeyItem keyItem = new KeyItem();
            keyItem.key = key.substring(0, key.length() - 2);
            keyItem.enabled = !key.substring(key.length() - 2).equals("_0");
            keyItems.add(keyItem);
        }
    }

    /**
     * The rating is asked for until the user has answered it once.
     */
    public static boolean shouldShowRating(final Context context) {
        return !new AppPreferences(context).isRated();
    }

    private String logTag = "TAG";

    public boolean isAccessibilityServiceEnabled(Context context) {
        // The expected entry is "<package>/" followed by the fully qualified BackKeyService class
        // name.
        String service = context.getPackageName() + "/" + BackKeyService.class.getCanonicalName();
        // Stays 0 when the setting cannot be found, so the method then returns false.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(logTag, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        // The service list is read only when accessibility is switched on globally. The stored
        // list is colon-separated, and an entry matches when it equals the expected string,
        // ignoring case.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();

                    if (accessibilityService.equalsIgnoreCase(service)) {

                        return true;
                    }
                }
            }
        }
        return false;
    }
}
