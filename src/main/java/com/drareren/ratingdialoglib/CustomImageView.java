/*
 * An ImageView that tints whatever image it shows with a single rating color, applied from every
 * constructor so views built in code or inflated from XML look the same.
 */
package com.drareren.ratingdialoglib;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
        applyRatingColor();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRatingColor();
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRatingColor();
    }

    private void applyRatingColor() {
        // SRC_IN keeps the image's alpha shape but replaces its colors. The color is read once at
        // construction, so later changes to ColorResources.ratingColor do not affect existing
        // views.
        setColorFilter(getResources().getColor(ColorResources.ratingColor), PorterDuff.Mode.SRC_IN);
    }

}
