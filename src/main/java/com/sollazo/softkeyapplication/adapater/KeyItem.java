/*
 * Mutable row model: a key identifier string and its enabled flag.
 */
package com.sollazo.softkeyapplication.adapater;

public class KeyItem {
    public String key;
    public boolean enabled;
}
