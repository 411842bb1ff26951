/*
 * Plain holder of appearance values that the PIN pad adapter reads when binding keys; sizes are in
 * pixels.
 */
package app.pinlock.ui;

import android.graphics.drawable.Drawable;

public class KeyStyle {
    public int textColor;
    public int textSize;
    public int buttonSize;
    public int imageSize;
    public boolean imageVisible;
    public Drawable background;
    public Drawable imageDrawable;
    public int imageColor;
}
