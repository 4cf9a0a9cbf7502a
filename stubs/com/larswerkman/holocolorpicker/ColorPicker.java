// Stand-in for HoloColorPicker's ColorPicker: a hue ring picked by touch, whose colour takes the
// saturation and value of an attached SVBar and the alpha of an attached OpacityBar. The centre
// shows the old colour on the left and the new one on the right.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private int oldCenterColor = Color.RED;
    private SVBar svBar;
    private OpacityBar opacityBar;
    private OnColorChangedListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void addSVBar(SVBar bar) {
        svBar = bar;
        bar.picker = this;
    }

    public void addOpacityBar(OpacityBar bar) {
        opacityBar = bar;
        bar.picker = this;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        float[] hsv = {hue, svBar == null ? 1f : svBar.saturation(), svBar == null ? 1f : svBar.value()};
        return Color.HSVToColor(opacityBar == null ? 255 : opacityBar.getOpacity(), hsv);
    }

    /** The pure colour of the picked hue, which the bars shade. */
    int getHueColor() {
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    void changed() {
        invalidate();
        if (svBar != null) {
            svBar.invalidate();
        }
        if (opacityBar != null) {
            opacityBar.invalidate();
        }
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Any touch point sets the hue, even one in the centre, whereas the library moves the
            // hue only for touches on or near the ring.
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            hue = (float) ((angle + 360) % 360);
            changed();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = radius / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius - ring / 2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        RectF centre = new RectF(cx - radius / 2, cy - radius / 2, cx + radius / 2, cy + radius / 2);
        paint.setColor(oldCenterColor);
        canvas.drawArc(centre, 90, 180, true, paint);
        paint.setColor(getColor());
        canvas.drawArc(centre, 270, 180, true, paint);
    }
}
