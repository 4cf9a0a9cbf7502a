// Stand-in for HoloColorPicker's OpacityBar: a touch along the bar sets the opacity (0 at the left,
// 255 at the right), tells its listener and the attached picker.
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

public class OpacityBar extends View {

    public interface OnOpacityChangedListener {
        void onOpacityChanged(int opacity);
    }

    ColorPicker picker;
    private final Paint paint = new Paint();
    private int opacity = 255;
    private OnOpacityChangedListener listener;

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpacity(int opacity) {
        // Unlike the library, this leaves the attached picker untouched; the library also passes
        // the new colour to the picker's centre.
        this.opacity = opacity;
        invalidate();
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOnOpacityChangedListener(OnOpacityChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        opacity = Math.round(Math.max(0f, Math.min(1f, event.getX() / getWidth())) * 255);
        if (listener != null) {
            listener.onOpacityChanged(opacity);
        }
        if (picker != null) {
            picker.changed();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = picker == null ? Color.BLACK : picker.getHueColor();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, color & 0x00ffffff, color, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
