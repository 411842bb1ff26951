/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives (package
 * and class names b.e.a.* are the ones its callers use), which no registry here serves. Written from this
 * project's callers. b_2 is the dialog builder: an AlertDialog.Builder (a) whose view is a vertical container
 * (b) holding the colour wheel view (c) and, once the caller adds them, the lightness (d) and alpha (e) sliders.
 */
package b.e.a.g;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class b_2 {

    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final b.e.a.c_2 c;
    public b.e.a.i.c_2 d;
    public b.e.a.i.b_2 e;
    /** Whether an alpha slider is wanted. */
    public boolean f = true;
    /** The colour slots the dialog starts from (null: unset). */
    public final Integer[] i = new Integer[1];

    public b_2(Context context) {
        a = new AlertDialog.Builder(context);
        Context dialogContext = a.getContext();
        int margin = (int) (24 * dialogContext.getResources().getDisplayMetrics().density);
        b = new LinearLayout(dialogContext);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(margin, margin / 2, margin, margin / 2);
        c = new b.e.a.c_2(dialogContext);
        b.addView(c, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** The index of the last set colour slot, 0 when none is set. */
    public int c(Integer[] colors) {
        int index = 0;
        for (int k = 0; k < colors.length; k++) {
            if (colors[k] != null) index = k;
        }
        return index;
    }

    /** The colour of the slot {@link #c} picks, white when it is unset. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color != null ? color : Color.WHITE;
    }

    /** A dimension resource in whole pixels. */
    public static int a(Context context, int dimenId) {
        return (int) (context.getResources().getDimension(dimenId) + 0.5f);
    }
}
