/*
 * Part of the stand-in for the com.andrognito.pinlockview library: the number-key listener that
 * app.pinlock.ui.PinPadAdapter casts its numberListener to, holding the view as this$0 (the name of the
 * library's inner class, kept because PinPadAdapter imports it by that name).
 */
package com.andrognito.pinlockview;

import app.pinlock.ui.PinPadAdapter;

public final class PinLockView$a implements PinPadAdapter.NumberListener {
    public final PinLockView this$0;

    public PinLockView$a(PinLockView pinLockView) {
        this.this$0 = pinLockView;
    }
}
