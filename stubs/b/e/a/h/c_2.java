/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives (package
 * and class names b.e.a.* are the ones its callers use), which no registry here serves. Written from this
 * project's callers. c_2 is the colour wheel renderer the picker view (b.e.a.c_2) draws with.
 */
package b.e.a.h;

import android.graphics.Canvas;

public interface c_2 {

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
