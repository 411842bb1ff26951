/*
 * Stand-in for the com.andrognito.pinlockview library (PinLockView), which no registry here serves.
 * A small working version written from this project's callers, with only the members they use: a RecyclerView
 * of 3 columns whose keypad is the project's own app.pinlock.ui.PinPadAdapter (which holds the key-press logic
 * and reads the fields below), spaced by app.pinlock.ui.SpacingDecoration and styled by a KeyStyle. Its number
 * and delete key listeners hold the view, which PinPadAdapter reaches through them.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pinlock.ui.KeyStyle;
import app.pinlock.ui.PinEventListener;
import app.pinlock.ui.PinPadAdapter;
import app.pinlock.ui.SpacingDecoration;

public class PinLockView extends RecyclerView {

    /** The default key set, 1 to 9 then 0. */
    public static final int[] DEFAULT_KEY_SET = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

    /** The pin typed so far. */
    public String pin = "";
    /** The pin length that completes a pin. */
    public int pinLength = 4;
    /** Whether the delete key is shown; without it a full pin starts over at the next key. */
    public boolean showDeleteButton = true;
    public PinPadAdapter adapter;
    public PinEventListener pinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The key style is fixed here, while the library reads text colour, key sizes and the
        // delete button from the view's attributes.
        KeyStyle style = new KeyStyle();
        style.textColor = Color.WHITE;
        style.textSize = px(TypedValue.COMPLEX_UNIT_SP, 28);
        style.buttonSize = px(TypedValue.COMPLEX_UNIT_DIP, 64);
        style.imageSize = px(TypedValue.COMPLEX_UNIT_DIP, 28);
        style.imageVisible = showDeleteButton;
        style.imageColor = Color.GRAY;

        adapter = new PinPadAdapter(context);
        adapter.numberListener = new NumberKeyListener(this);
        adapter.deleteListener = new DeleteKeyListener(this);
        adapter.style = style;
        adapter.pinLength = pin.length();

        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        addItemDecoration(new SpacingDecoration(px(TypedValue.COMPLEX_UNIT_DIP, 24),
                px(TypedValue.COMPLEX_UNIT_DIP, 8), 3, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private int px(int unit, float value) {
        return (int) TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLockListener(PinEventListener listener) {
        pinLockListener = listener;
    }

    /** Shows the keys in the given order (10 digits; the blank key goes before the last). */
    public void setCustomKeySet(int[] keys) {
        adapter.keys = adapter.insertBlankKey(keys);
        adapter.notifyDataSetChanged();
    }

    /** Clears the typed pin, without telling the listener. */
    public void resetPinLockView() {
        // No indicator dots are reset here, unlike the library, whose reset also clears attached
        // indicator dots.
        pin = "";
        adapter.pinLength = pin.length();
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public static final class NumberKeyListener implements PinPadAdapter.NumberListener {
        public final PinLockView pinLockView;

        public NumberKeyListener(PinLockView pinLockView) {
            this.pinLockView = pinLockView;
        }
    }

    public static final class DeleteKeyListener implements PinPadAdapter.DeleteListener {
        public final PinLockView pinLockView;

        public DeleteKeyListener(PinLockView pinLockView) {
            this.pinLockView = pinLockView;
        }
    }
}
