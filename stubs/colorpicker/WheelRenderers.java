/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers: forType hands out the renderer of the colour wheel; the
 * caller asks for wheel type 1, rings of dots that grow towards the rim.
 */
package colorpicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class WheelRenderers {

    public static WheelRenderer forType(int wheelType) {
        return new DotWheel();
    }

    private WheelRenderers() {
    }

    private static final class DotWheel implements WheelRenderer {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Each drawn dot as {x, y, hue, saturation}. */
        private final List<float[]> dots = new ArrayList<>();
        private final float[] hsv = new float[3];

        DotWheel() {
            paint.setStyle(Paint.Style.FILL);
        }

        private static float maxDotRadius(float radius, int density) {
            return radius / (density * 2f);
        }

        @Override
        public float wheelRadius(float radius, int density) {
            return radius - maxDotRadius(radius, density);
        }

        @Override
        public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
            dots.clear();
            float maxDot = maxDotRadius(radius, density);
            float wheelRadius = wheelRadius(radius, density);
            int alphaByte = Math.round(alpha * 255);
            for (int ring = 0; ring < density; ring++) {
                float saturation = ring / (float) (density - 1);
                float ringRadius = saturation * wheelRadius;
                float dotRadius = maxDot * (0.45f + 0.5f * saturation);
                int count = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * ringRadius / (2.2f * maxDot)));
                for (int i = 0; i < count; i++) {
                    float hue = 360f * i / count;
                    double angle = Math.toRadians(hue);
                    float x = cx + (float) (Math.cos(angle) * ringRadius);
                    float y = cy - (float) (Math.sin(angle) * ringRadius);
                    hsv[0] = hue;
                    hsv[1] = saturation;
                    hsv[2] = lightness;
                    paint.setColor(Color.HSVToColor(alphaByte, hsv));
                    canvas.drawCircle(x, y, dotRadius, paint);
                    dots.add(new float[] {x, y, hue, saturation});
                }
            }
        }

        @Override
        public float[] nearest(float x, float y) {
            float[] best = null;
            float bestDistance = Float.MAX_VALUE;
            for (float[] dot : dots) {
                float dx = dot[0] - x;
                float dy = dot[1] - y;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = dot;
                }
            }
            return best == null ? null : new float[] {best[2], best[3]};
        }
    }
}
