/*
 * Shared no-op OptionChangeCallback whose onThemeOption ignores the option number it receives.
 */
package app.locker.ui;

import common.callback.OptionChangeCallback;

public final class ThemeOptionListener implements OptionChangeCallback {
    public static final ThemeOptionListener instance = new ThemeOptionListener();

    public ThemeOptionListener() {
    }

    @Override
    public final void onThemeOption(int i) {
    }
}
