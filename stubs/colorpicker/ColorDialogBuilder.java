/*
 * Part of the stand-in for the colour-picker dialog library that app.locker.ui.ColorPickerClick drives, which no
 * registry here serves. Written from this project's callers. The dialog builder: an AlertDialog.Builder whose view is a
 * vertical layout holding the colour wheel view and, once the caller adds them, the lightness and alpha
 * sliders.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class ColorDialogBuilder {

    public final AlertDialog.Builder alertBuilder;
    public final LinearLayout layout;
    public final ColorWheelView wheel;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    /** Whether an alpha slider is wanted. */
    public boolean showAlphaSlider = true;
    /** The colour slots the dialog starts from (null: unset). */
    public final Integer[] initialColors = new Integer[1];

    public ColorDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        Context dialogContext = alertBuilder.getContext();
        int margin = (int) (24 * dialogContext.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(dialogContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(margin, margin / 2, margin, margin / 2);
        wheel = new ColorWheelView(dialogContext);
        layout.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alertBuilder.setView(layout);
    }

    /** The index of the last set colour slot, 0 when none is set. */
    public int lastSetIndex(Integer[] colors) {
        int index = 0;
        for (int k = 0; k < colors.length; k++) {
            if (colors[k] != null) index = k;
        }
        return index;
    }

    /** The colour of the slot {@link #lastSetIndex} picks, white when it is unset. */
    public int startColor(Integer[] colors) {
        Integer color = colors[lastSetIndex(colors)];
        return color != null ? color : Color.WHITE;
    }

    /** A dimension resource in whole pixels. */
    public static int dimensionPixels(Context context, int dimenId) {
        return (int) (context.getResources().getDimension(dimenId) + 0.5f);
    }
}
