/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers: told each colour the colour wheel view moves to.
 */
package colorpicker;

public interface WheelColorListener {
    void onWheelColor(int color);
}
