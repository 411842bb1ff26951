/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The alpha slider: the colour from clear (left) to opaque
 * (right) over a checkerboard; its value is the alpha of the picked colour.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class AlphaSlider extends SliderBar {

    private final Paint checkerPaint = new Paint();
    private final Paint gradientPaint = new Paint();

    public AlphaSlider(Context context) {
        super(context);
        checkerPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        this.value = Color.alpha(color) / 255f;
        invalidate();
    }

    @Override
    protected void paintBar(Canvas canvas, float left, float top, float right, float bottom) {
        float square = (bottom - top) / 2f;
        int column = 0;
        for (float x = left; x < right; x += square, column++) {
            for (int row = 0; row < 2; row++) {
                if ((column + row) % 2 == 0) {
                    canvas.drawRect(x, top + row * square, Math.min(x + square, right), top + (row + 1) * square,
                            checkerPaint);
                }
            }
        }
        int opaque = color | 0xFF000000;
        gradientPaint.setShader(new LinearGradient(left, 0, right, 0, opaque & 0x00FFFFFF, opaque,
                Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, gradientPaint);
    }

    @Override
    protected int handleColor() {
        return (Math.round(value * 255) << 24) | (color & 0x00FFFFFF);
    }

    @Override
    protected void valueMoved(float value) {
        wheel.alphaMoved(value);
    }
}
