package app.locker.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import java.util.Objects;

/**
 * Builds and shows the color picker dialog for the theme. It is built fresh on every click.
 */
public final class ColorPickerClick implements View.OnClickListener {
    public final ThemeSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        ThemeSettingsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final b.e.a.g.b_2 builder = new b.e.a.g.b_2(activity);
        final String chooseColorText = activity.getString(R.string.choose_color);
        builder.a.setTitle(chooseColorText);
        // The alpha slider stays off, so the builder.f branch below never runs from here.
        builder.f = false;
        // The first color slot is seeded with -1, the int value of opaque white, and it also
        // serves as the fallback color.
        final Integer defaultColor = builder.i[0] = -1;
        final b.e.a.h.c_2 renderer = b.a.a.d_2.G(1);
        builder.c.setRenderer(renderer);
        // Density 8 sets how many color samples the wheel draws.
        builder.c.setDensity(8);
        final ColorChangeListener colorChangeListener = ColorChangeListener.INSTANCE;
        builder.c.A.add(colorChangeListener);
        final String doneText = activity.getString(R.string.done);
        final ThemeSettingsHolder themeSettingsHolder = new ThemeSettingsHolder(activity);
        final AlertDialog.Builder dialogBuilder = builder.a;
        final b.e.a.g.a_2 doneListener = new b.e.a.g.a_2(builder, themeSettingsHolder);
        final AlertDialog.Builder doneParams = dialogBuilder;
        doneParams.setPositiveButton(doneText, doneListener);
        final String cancelText = activity.getString(R.string.cancel);
        final NoOpDialogClickListener noOpDialogClickListener = NoOpDialogClickListener.INSTANCE;
        final AlertDialog.Builder cancelParams = builder.a;
        cancelParams.setNegativeButton(cancelText, noOpDialogClickListener);
        final Context context = cancelParams.getContext();
        final b.e.a.c_2 pickerView = builder.c;
        final Integer[] colors = builder.i;
        // This is the index of the selected color in the array; if that slot is null, the default
        // is used instead.
        final int selectedIndex = builder.c(colors);
        pickerView.r = colors;
        pickerView.s = selectedIndex;
        final Integer selectedColor = colors[selectedIndex];
        pickerView.c((selectedColor != null) ? selectedColor : defaultColor, true);
        builder.c.setShowBorder(true);
        final b.e.a.i.c_2 lightnessSlider = new b.e.a.i.c_2(context);
        lightnessSlider.setLayoutParams(new LinearLayout.LayoutParams(-1,
                b.e.a.g.b_2.a(context, R.dimen.default_slider_height)));
        builder.d = lightnessSlider;
        // The slider has to be added to the layout and linked to the picker before its color is
        // set, so both stay in sync.
        builder.b.addView(builder.d);
        builder.c.setLightnessSlider(builder.d);
        builder.d.setColor(builder.b(builder.i));
        builder.d.setShowBorder(true);
        if (builder.f) {
            final b.e.a.i.b_2 alphaSlider = new b.e.a.i.b_2(context);
            alphaSlider.setLayoutParams(new LinearLayout.LayoutParams(-1,
                    b.e.a.g.b_2.a(context, R.dimen.default_slider_height)));
            builder.e = alphaSlider;
            builder.b.addView(builder.e);
            builder.c.setAlphaSlider(builder.e);
            builder.e.setColor(builder.b(builder.i));
            builder.e.setShowBorder(true);
        }
        builder.a.create().show();
    }

    public ColorPickerClick(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }

    /**
     * Colour changes while the wheel or sliders move are not acted on: the done button hands the final colour
     * to ThemeSettingsHolder.
     */
    public static final class ColorChangeListener implements b.e.a.WheelColorListener {
        public static final ColorChangeListener INSTANCE = new ColorChangeListener();

        @Override
        public void onWheelColor(int color) {
        }
    }
}
