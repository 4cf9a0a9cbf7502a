/*
 * Adds four XML attributes for compound drawables on a text view (left, right, top, bottom) plus
 * one tint colour, and applies them once while the view is being built. Each constructor hands the
 * inflated attribute set to loadAttributes. That method resolves each drawable in a way that
 * depends on the API level, tints every drawable it found, and installs them as compound
 * drawables. After the constructor returns, nothing is kept in fields.
 */
package com.sollazo.buttontextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ButtonTextView extends AppCompatTextView {


    /**
     * Called during XML inflation, so the superclass has already applied the standard TextView
     * attributes before the custom ones below are read.
     */
    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, context);
    }


    /**
     * A null attribute set does nothing, so the compound drawables stay as the superclass set
     * them.
     */
    private void loadAttributes(AttributeSet attrs, Context context) {

        if (attrs != null) {
            // Both default-style arguments are 0, so values come only from the XML attributes and
            // the theme, not from a default style.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonTextView, 0, 0);

            // The default -1 is the ARGB int 0xFFFFFFFF, which is opaque white. Because tinting
            // below runs for every drawable that was found, a drawable with no colorFilter
            // attribute is still tinted white.
            int drawableFilterColor = a.getColor(R.styleable.ButtonTextView_colorFilter, -1);

            Drawable leftDrawable = null;
            Drawable rightDrawable = null;
            Drawable topDrawable = null;
            Drawable bottomDrawable = null;

            // From API 21 the TypedArray inflates the drawables directly. Below that, only
            // resource ids are read and are resolved through AppCompatResources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                leftDrawable = a.getDrawable(R.styleable.ButtonTextView_drawableLeftCompat);
                rightDrawable = a.getDrawable(R.styleable.ButtonTextView_drawableRightCompat);
                topDrawable = a.getDrawable(R.styleable.ButtonTextView_drawableTopCompat);
                bottomDrawable = a.getDrawable(R.styleable.ButtonTextView_drawableBottomCompat);
            } else {
                // -1 marks an attribute that is absent. The matching drawable then stays null and
                // that side is left empty.
                int leftDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableLeftCompat, -1);
                int rightDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableRightCompat, -1);
                int topDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableTopCompat, -1);
                int bottomDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableBottomCompat, -1);

                if (leftDrawableResourceId != -1)
                    leftDrawable = AppCompatResources.getDrawable(context, leftDrawableResourceId);

                if (rightDrawableResourceId != -1)
                    rightDrawable = AppCompatResources.getDrawable(context, rightDrawableResourceId);

                if (topDrawableResourceId != -1)
                    topDrawable = AppCompatResources.getDrawable(context, topDrawableResourceId);

                if (bottomDrawableResourceId != -1)
                    bottomDrawable = AppCompatResources.getDrawable(context, bottomDrawableResourceId);

            }

            // Below API 21, mutate() comes before setColorFilter so that the SRC_IN filter changes
            // only this drawable's state and not other users of the same resource. From API 21,
            // DrawableCompat.setTint is used instead.
            if (leftDrawable != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    leftDrawable.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(leftDrawable, drawableFilterColor);
            }

            if (rightDrawable != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    rightDrawable.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(rightDrawable, drawableFilterColor);
            }

            if (topDrawable != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    topDrawable.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(topDrawable, drawableFilterColor);
            }

            if (bottomDrawable != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    bottomDrawable.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(bottomDrawable, drawableFilterColor);
            }

            // The argument order is left, top, right, bottom, which differs from the order the
            // drawables were declared. Null entries leave that side without a drawable, and each
            // drawable is sized to its intrinsic bounds.
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

            // Recycled only after the last read, because the TypedArray must not be used once it
            // has been returned.
            a.recycle();
        }

    }


}
