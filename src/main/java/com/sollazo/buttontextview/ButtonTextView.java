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


    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, context);
    }


    private void loadAttributes(AttributeSet attrs, Context context) {

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonTextView, 0, 0);

            int drawableFilterColor = a.getColor(R.styleable.ButtonTextView_colorFilter, -1);

            Drawable leftDrawableId = null;
            Drawable rightDrawableId = null;
            Drawable topDrawableId = null;
            Drawable bottomDrawableId = null;

            if (Build.VERSION.SDK_INT >= 21) {
                leftDrawableId = a.getDrawable(R.styleable.ButtonTextView_drawableLeftCompat);
                rightDrawableId = a.getDrawable(R.styleable.ButtonTextView_drawableRightCompat);
                topDrawableId = a.getDrawable(R.styleable.ButtonTextView_drawableTopCompat);
                bottomDrawableId = a.getDrawable(R.styleable.ButtonTextView_drawableBottomCompat);
            } else {
                int leftDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableLeftCompat, -1);
                int rightDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableRightCompat, -1);
                int topDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableTopCompat, -1);
                int bottomDrawableResourceId = a.getResourceId(R.styleable.ButtonTextView_drawableBottomCompat, -1);

                if (leftDrawableResourceId != -1)
                    leftDrawableId = AppCompatResources.getDrawable(context, leftDrawableResourceId);

                if (rightDrawableResourceId != -1)
                    rightDrawableId = AppCompatResources.getDrawable(context, rightDrawableResourceId);

                if (topDrawableResourceId != -1)
                    topDrawableId = AppCompatResources.getDrawable(context, topDrawableResourceId);

                if (bottomDrawableResourceId != -1)
                    bottomDrawableId = AppCompatResources.getDrawable(context, bottomDrawableResourceId);

            }

            if (leftDrawableId != null) {
                if (Build.VERSION.SDK_INT < 21)
                    leftDrawableId.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(leftDrawableId, drawableFilterColor);
            }

            if (rightDrawableId != null) {
                if (Build.VERSION.SDK_INT < 21)
                    rightDrawableId.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(rightDrawableId, drawableFilterColor);
            }

            if (topDrawableId != null) {
                if (Build.VERSION.SDK_INT < 21)
                    topDrawableId.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(topDrawableId, drawableFilterColor);
            }

            if (bottomDrawableId != null) {
                if (Build.VERSION.SDK_INT < 21)
                    bottomDrawableId.mutate().setColorFilter(drawableFilterColor, PorterDuff.Mode.SRC_IN);
                else
                    DrawableCompat.setTint(bottomDrawableId, drawableFilterColor);
            }

            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, topDrawableId, rightDrawableId, bottomDrawableId);

            a.recycle();
        }

    }


}
