/*
 * Image view that applies a color filter from its tintColor attribute and falls back to the
 * accentColor resource when the attribute is absent. Only the constructors that take an
 * AttributeSet apply the tint, so the one-argument constructor leaves the image unfiltered.
 */
package com.sollazo.softkeyapplication.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sollazo.navigationbar.R;

public class TintImageView extends AppCompatImageView {
    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint(context, attrs, defStyleAttr);
    }

    private void applyTint(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, com.sollazo.softkeyapplication.R.styleable.TintImageView, defStyleAttr, 0);
        try {
            this.setColorFilter(array.getColor(com.sollazo.softkeyapplication.R.styleable.TintImageView_tintColor, getResources().getColor(R.color.accentColor)));
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if reading the color
            // throws.
            array.recycle();
        }
    }
}
