/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives (package
 * and class names b.e.a.* are the ones its callers use), which no registry here serves. Written from this
 * project's callers: told each colour the picker view (c_2) moves to.
 */
package b.e.a;

public interface WheelColorListener {
    void onWheelColor(int color);
}
