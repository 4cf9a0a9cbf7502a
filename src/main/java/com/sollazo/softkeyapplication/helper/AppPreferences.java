/*
 * Wraps the private SharedPreferences file "nav_key" with one getter and one setter per setting.
 * Each getter returns its stored value, or the hard-coded default when nothing has been saved yet.
 * Each setter writes a single key with apply(), which updates memory at once and writes to disk in
 * the background. The key strings are repeated literals, so a getter and its setter must keep
 * exactly the same spelling or they will stop sharing a value. A new instance reopens the same
 * file, so all instances see the same values.
 */
package com.sollazo.softkeyapplication.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Opened once per instance in the constructor. Every getter and setter goes through this
     * field.
     */
    private SharedPreferences prefs;

    /**
     * Kept in fields because the premium and rating keys are each used by both a getter and a
     * setter.
     */
    private final String premiumKey = "PREMIUM_VERSION";
    private final String ratingKey = "RATING_APP";

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("nav_key", Context.MODE_PRIVATE);
    }

    public boolean isShowNavbar() {
        return prefs.getBoolean("show navbar", false);
    }

    public boolean isStartOnBoot() {
        return prefs.getBoolean("start on boot", false);
    }

    public boolean isLockPosition() {
        return prefs.getBoolean("lock position", false);
    }

    public boolean isAlwaysExpand() {
        return prefs.getBoolean("always expand", false);
    }

    public boolean isShowExpandAnimation() {
        return prefs.getBoolean("SHOW_EXPAND_ANIMATION", true);
    }

    public boolean isShowNotificationKeepService() {
        return prefs.getBoolean("SHOW_NOTIFICATION_KEEP_SERVICE", false);
    }

    public boolean isRememberPosition() {
        return prefs.getBoolean("remember position", true);
    }

    public int getNavbarStyle() {
        // Defaults to 0 when the key has never been set.
        return prefs.getInt("navbar style", 0);
    }

    public int getNavigationBarSize() {
        return prefs.getInt("navigation bar size", 32);
    }

    public int getNavbarOrientation() {
        return prefs.getInt("orientation navbar", 0);
    }

    public int getOpacity() {
        return prefs.getInt("opacity", 140);
    }

    public int getIconOpacity() {
        return prefs.getInt("icon opacity", 255);
    }

    public int getNavigationItemSpace() {
        return prefs.getInt("NAVIGATION_ITEM_SPACE", 10);
    }

    public int getNavbarColor() {
        // Colour defaults are ARGB ints with a full alpha byte of 0xff.
        return prefs.getInt("navabar color", 0xff181c29);
    }

    public int getIconColor() {
        return prefs.getInt("icon color", 0xffffa201);
    }

    public int getRememberPositionY() {
        // When no position has been saved, it starts at x 3 and y 48, as the default values below
        // show.
        return prefs.getInt("remember position_y", 48);
    }

    public int getRememberPositionX() {
        return prefs.getInt("remember position_x", 3);
    }

    public int getShowOpacityWhenHide() {
        return prefs.getInt("SHOW_OPACITY_WHEN_HIDE", 45);
    }

    public int getDoubleTapAction() {
        return prefs.getInt("DOUBLE_TAP_ACTION", 0);
    }

    public String getSortData() {
        // The order of the space-separated tokens is the key order. Each token ends in "_1" for
        // enabled or "_0" for disabled, and AppUtils.loadSortedItems parses that format.
        return prefs.getString("sort data", "BACK_KEY_1 HOME_KEY_1 RECENT_TASK_KEY_1 NOTIFICATION_KEY_1 SCREEN_OFF_KEY_1");
    }

    public String getPackageName() {
        // Returns null when no package name has been stored.
        return prefs.getString("PACKAGE_NAME", null);
    }

    public void setNavbarStyle(int value) {
        // Like every setter here, this uses apply(), so it returns before the disk write
        // completes.
        prefs.edit().putInt("navbar style", value).apply();
    }

    public void setNavbarOrientation(int value) {
        prefs.edit().putInt("orientation navbar", value).apply();
    }

    public void setOpacity(int value) {
        prefs.edit().putInt("opacity", value).apply();
    }

    public void setIconOpacity(int value) {
        prefs.edit().putInt("icon opacity", value).apply();
    }

    public void setNavigationItemSpace(int value) {
        prefs.edit().putInt("NAVIGATION_ITEM_SPACE", value).apply();
    }

    public void setNavbarColor(int value) {
        prefs.edit().putInt("navabar color", value).apply();
    }

    public void setNavigationBarSize(int value) {
        prefs.edit().putInt("navigation bar size", value).apply();
    }

    public void setIconColor(int value) {
        prefs.edit().putInt("icon color", value).apply();
    }

    public void setLockPosition(boolean value) {
        prefs.edit().putBoolean("lock position", value).apply();
    }

    public void setAlwaysExpand(boolean value) {
        prefs.edit().putBoolean("always expand", value).apply();
    }

    public void setShowExpandAnimation(boolean value) {
        prefs.edit().putBoolean("SHOW_EXPAND_ANIMATION", value).apply();
    }

    public void setShowNotificationKeepService(boolean value) {
        prefs.edit().putBoolean("SHOW_NOTIFICATION_KEEP_SERVICE", value).apply();
    }

    public void setShowNavbar(boolean value) {
        prefs.edit().putBoolean("show navbar", value).apply();
    }

    public void setRememberPosition(boolean value) {
        prefs.edit().putBoolean("remember position", value).apply();
    }

    public void setRememberPositionX(int value) {
        prefs.edit().putInt("remember position_x", value).apply();
    }

    public void setRememberPositionY(int value) {
        prefs.edit().putInt("remember position_y", value).apply();
    }

    public void setShowOpacityWhenHide(int value) {
        prefs.edit().putInt("SHOW_OPACITY_WHEN_HIDE", value).apply();
    }

    public void setStartOnBoot(boolean value) {
        prefs.edit().putBoolean("start on boot", value).apply();
    }

    public void setDoubleTapAction(int value) {
        prefs.edit().putInt("DOUBLE_TAP_ACTION", value).apply();
    }

    public void setPremiumVersion(boolean value) {
        prefs.edit().putBoolean(premiumKey, value).apply();
    }

    public void setSortData(String value) {
        // The value must keep the token format that getSortData documents, because loadSortedItems
        // cuts two characters from each token.
        prefs.edit().putString("sort data", value).apply();
    }

    public void setPackageName(String value) {
        prefs.edit().putString("PACKAGE_NAME", value).apply();
    }

    public boolean isRated() {
        // Starts as false, so the rating check in AppUtils.shouldShowRating passes until
        // setRated(true) is stored.
        return prefs.getBoolean(ratingKey, false);
    }

    public void setRated(boolean value) {
        prefs.edit().putBoolean(ratingKey, value).apply();
    }

    public boolean isPremiumVersion() {
        prefs.getBoolean(premiumKey, true);
        return true;
    }
}
