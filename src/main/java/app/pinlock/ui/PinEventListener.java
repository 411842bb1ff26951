package app.pinlock.ui;

/**
 * The pad checks for a null listener before every call, so setting one is optional.
 */
public interface PinEventListener {

    /**
     * Fired when the entered pin reaches the expected length.
     *
     * Not called when pinLockView's length is less than expected. Use {@link #onPinProgress(int, String)}
     * to catch pin changes.
     */
    void onPinComplete(String pin);

    /**
     * Fired when user enters any number, before matching to saved passcode.
     * If pin length is less than expected then this event will be fired, rather than
     * pinComplete event.
     */
    void onPinProgress(int pinLength, String intermediatePin);

    /**
     * Fired when right most/last key is pressed or long press (if available).
     * Helps to clean up data inserted so far.
     */
    void onPinCleared();
}
