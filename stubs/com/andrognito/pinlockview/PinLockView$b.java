/*
 * Part of the stand-in for the com.andrognito.pinlockview library: the delete-key listener that
 * app.pinlock.ui.PinPadAdapter casts its deleteListener to, holding the view as this$0 (the name of the
 * library's inner class, kept because PinPadAdapter imports it by that name).
 */
package com.andrognito.pinlockview;

import app.pinlock.ui.PinPadAdapter;

public final class PinLockView$b implements PinPadAdapter.DeleteListener {
    public final PinLockView this$0;

    public PinLockView$b(PinLockView pinLockView) {
        this.this$0 = pinLockView;
    }
}
