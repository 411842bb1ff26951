/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The lightness slider: the colour's hue and saturation from
 * dark (left) to full (right); its value is the HSV value of the picked colour.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class LightnessSlider extends SliderBar {

    private final Paint barPaint = new Paint();
    private final float[] hsv = {0f, 0f, 1f};

    public LightnessSlider(Context context) {
        super(context);
        barPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setColor(int color) {
        float[] colorHsv = new float[3];
        Color.colorToHSV(color, colorHsv);
        // Black carries no hue: keep the bar's hue and saturation then.
        if (colorHsv[2] > 0f) {
            hsv[0] = colorHsv[0];
            hsv[1] = colorHsv[1];
        }
        this.color = color;
        this.value = colorHsv[2];
        invalidate();
    }

    private int colorAt(float lightness) {
        return Color.HSVToColor(new float[] {hsv[0], hsv[1], lightness});
    }

    @Override
    protected void paintBar(Canvas canvas, float left, float top, float right, float bottom) {
        float step = Math.max(1f, getResources().getDisplayMetrics().density);
        for (float x = left; x < right; x += step) {
            barPaint.setColor(colorAt((x - left) / (right - left)));
            canvas.drawRect(x, top, Math.min(x + step, right), bottom, barPaint);
        }
    }

    @Override
    protected int handleColor() {
        return colorAt(value);
    }

    @Override
    protected void valueMoved(float value) {
        wheel.lightnessMoved(value);
    }
}
