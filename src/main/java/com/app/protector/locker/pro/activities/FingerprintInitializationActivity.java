package com.app.protector.locker.pro.activities;

import android.app.Activity;
import android.os.Bundle;

import app.apps.FingerprintHelper;

/**
 * Invisible step started by the lock overlay of the service: fingerprint listening is started
 * from an activity in front, with the callback the overlay already set, and the activity closes.
 */
public class FingerprintInitializationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens with the callback the overlay set earlier; without one, startAuthentication
        // returns at once and nothing listens.
        FingerprintHelper.getInstance(this).startAuthentication();
        finish();
        // No transition, so this step is never seen on screen.
        overridePendingTransition(0, 0);
    }
}
