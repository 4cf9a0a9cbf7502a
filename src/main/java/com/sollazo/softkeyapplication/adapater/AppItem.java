/*
 * Holds an app's display name and package name as plain mutable values, which ListAppsAdapter
 * reads to label rows and to find each app's cached icon.
 */
package com.sollazo.softkeyapplication.adapater;

public class AppItem {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
