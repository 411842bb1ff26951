package common.callback;

/**
 * Told which unlock theme option was chosen.
 */
public interface OptionChangeCallback {
    /**
     * Called once for each choice, with the chosen option.
     */
    void onThemeOption(int option);
}
