/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The colour wheel renderer that the colour wheel view draws
 * with.
 */
package colorpicker;

import android.graphics.Canvas;

public interface WheelRenderer {

    /**
     * Draws density rings of colour dots around (cx, cy) within radius: hue by angle (0 degrees to the right,
     * counter-clockwise), saturation from 0 at the centre to 1 at the outer ring, at the given lightness (HSV
     * value) and alpha. Remembers the dots for {@link #nearest}.
     */
    void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha);

    /** The distance from the centre of the outer ring's dots (saturation 1). */
    float wheelRadius(float radius, int density);

    /** {hue, saturation} of the drawn dot nearest to (x, y), or null before anything was drawn. */
    float[] nearest(float x, float y);
}
