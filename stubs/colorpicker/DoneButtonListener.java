/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The dialog's done button: it hands the colour picked in the
 * builder's wheel view on.
 */
package colorpicker;

import android.content.DialogInterface;

public final class DoneButtonListener implements DialogInterface.OnClickListener {

    public final ColorDialogBuilder builder;
    public final PickedColorReceiver receiver;

    public DoneButtonListener(ColorDialogBuilder builder, PickedColorReceiver receiver) {
        this.builder = builder;
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.onColorPicked(dialog, builder.wheel.pickedColor());
    }
}
