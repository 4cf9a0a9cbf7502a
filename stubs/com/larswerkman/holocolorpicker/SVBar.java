// Stand-in for HoloColorPicker's SVBar: a bar from white through the picked hue to black; a touch
// sets the saturation (left half) or the value (right half) of the attached picker's colour.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SVBar extends View {
    ColorPicker picker;
    private final Paint paint = new Paint();
    /** 0 is white, 0.5 the pure hue, 1 black. */
    private float position = 0.5f;

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float saturation() {
        return Math.min(1f, position * 2);
    }

    float value() {
        return Math.min(1f, (1 - position) * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (picker != null) {
            picker.changed();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int hue = picker == null ? Color.RED : picker.getHueColor();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, new int[]{Color.WHITE, hue, Color.BLACK}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
