/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives (package
 * and class names b.e.a.* are the ones its callers use), which no registry here serves. Written from this
 * project's callers. a_2 is the dialog's done button: it hands the colour picked in the builder's wheel view on.
 */
package b.e.a.g;

import android.content.DialogInterface;

public final class a_2 implements DialogInterface.OnClickListener {

    public final b_2 builder;
    public final PickedColorReceiver receiver;

    public a_2(b_2 builder, PickedColorReceiver receiver) {
        this.builder = builder;
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.onColorPicked(dialog, builder.c.pickedColor());
    }
}
