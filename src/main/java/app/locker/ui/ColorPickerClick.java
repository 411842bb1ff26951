/*
 * Builds and shows the colour picker dialog of the theme settings screen when its view is clicked.
 * onClick fills a ColorDialogBuilder step by step: title, wheel renderer and density, the initial
 * colour slot, the done and cancel buttons, and then the lightness slider, which is added to the
 * builder's layout and linked to the wheel before the dialog is created. The chosen colour leaves
 * the dialog only through the done button, whose DoneButtonListener hands it to a
 * ThemeSettingsHolder that stores it and reapplies the unlock theme.
 */
package app.locker.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.ThemeSettingsActivity;

import java.util.Objects;

import colorpicker.AlphaSlider;
import colorpicker.ColorDialogBuilder;
import colorpicker.ColorWheelView;
import colorpicker.DoneButtonListener;
import colorpicker.LightnessSlider;
import colorpicker.WheelColorListener;
import colorpicker.WheelRenderer;
import colorpicker.WheelRenderers;

public final class ColorPickerClick implements View.OnClickListener {
    public final ThemeSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // A null activity throws a NullPointerException here, before any dialog state is built.
        Objects.requireNonNull(activity);
        final ColorDialogBuilder builder = new ColorDialogBuilder(activity);
        final String chooseColorText = activity.getString(R.string.choose_color);
        builder.alertBuilder.setTitle(chooseColorText);
        // The alpha slider stays off, so the builder.showAlphaSlider branch below never runs from here.
        builder.showAlphaSlider = false;
        // The first color slot is seeded with opaque white, which also serves as the fallback color.
        final Integer defaultColor = builder.initialColors[0] = Color.WHITE;
        final WheelRenderer renderer = WheelRenderers.forType(1);
        builder.wheel.setRenderer(renderer);
        builder.wheel.setDensity(8);
        final ColorChangeListener colorChangeListener = ColorChangeListener.INSTANCE;
        // The registered listener ignores colour changes, so dragging the wheel changes nothing
        // outside the dialog until Done is pressed.
        builder.wheel.colorListeners.add(colorChangeListener);
        final String doneText = activity.getString(R.string.done);
        final ThemeSettingsHolder themeSettingsHolder = new ThemeSettingsHolder(activity);
        final DoneButtonListener doneListener = new DoneButtonListener(builder, themeSettingsHolder);
        builder.alertBuilder.setPositiveButton(doneText, doneListener);
        final String cancelText = activity.getString(R.string.cancel);
        // Cancel runs a listener that does nothing, so the dialog just closes and no preference is
        // touched.
        final NoOpDialogClickListener noOpDialogClickListener = NoOpDialogClickListener.INSTANCE;
        builder.alertBuilder.setNegativeButton(cancelText, noOpDialogClickListener);
        final Context context = builder.alertBuilder.getContext();
        final ColorWheelView pickerView = builder.wheel;
        final Integer[] colors = builder.initialColors;
        // The wheel is given the colour array and the slot chosen by lastSetIndex. If that slot
        // holds null, the wheel falls back to the white default, so it always starts on a concrete
        // colour.
        final int selectedIndex = builder.lastSetIndex(colors);
        pickerView.colors = colors;
        pickerView.colorIndex = selectedIndex;
        final Integer selectedColor = colors[selectedIndex];
        pickerView.setColor((selectedColor != null) ? selectedColor : defaultColor, true);
        builder.wheel.setShowBorder(true);
        final LightnessSlider lightnessSlider = new LightnessSlider(context);
        // The slider fills the dialog's width and takes its height in pixels from the
        // default_slider_height dimension resource.
        lightnessSlider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ColorDialogBuilder.dimensionPixels(context, R.dimen.default_slider_height)));
        builder.lightnessSlider = lightnessSlider;
        builder.layout.addView(builder.lightnessSlider);
        builder.wheel.setLightnessSlider(builder.lightnessSlider);
        // The slider is seeded with startColor of the same initial colours that the wheel was
        // given, so both show the same starting colour.
        builder.lightnessSlider.setColor(builder.startColor(builder.initialColors));
        builder.lightnessSlider.setShowBorder(true);
        if (builder.showAlphaSlider) {
            final AlphaSlider alphaSlider = new AlphaSlider(context);
            alphaSlider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ColorDialogBuilder.dimensionPixels(context, R.dimen.default_slider_height)));
            builder.alphaSlider = alphaSlider;
            builder.layout.addView(builder.alphaSlider);
            builder.wheel.setAlphaSlider(builder.alphaSlider);
            builder.alphaSlider.setColor(builder.startColor(builder.initialColors));
            builder.alphaSlider.setShowBorder(true);
        }
        // create() is called only after every view has been added to the builder's layout, so the
        // shown dialog contains the wheel and its slider.
        builder.alertBuilder.create().show();
    }

    public ColorPickerClick(final ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }

    /**
     * Colour changes while the wheel or sliders move are not acted on: the done button hands the final colour
     * to ThemeSettingsHolder.
     */
    public static final class ColorChangeListener implements WheelColorListener {
        public static final ColorChangeListener INSTANCE = new ColorChangeListener();

        @Override
        public void onWheelColor(int color) {
        }
    }
}
