/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers: receives the colour picked when done is pressed.
 */
package colorpicker;

import android.content.DialogInterface;

public interface PickedColorReceiver {
    void onColorPicked(DialogInterface dialog, int pickedColor);
}
