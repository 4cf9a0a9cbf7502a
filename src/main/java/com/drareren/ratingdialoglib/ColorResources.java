package com.drareren.ratingdialoglib;

import com.sollazo.navigationbar.R;

/**
 * Colours the rating screen draws with; an app may point them at its own colour resources.
 */
public class ColorResources {
    public static int ratingColor = R.color.ratingColor;
}
