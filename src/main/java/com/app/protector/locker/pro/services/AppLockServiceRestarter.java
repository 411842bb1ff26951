/*
 * Scheduled job that restarts the app lock service, stopping it and then starting it again, but
 * only when enable_app_lock_option is on; an unset value counts as on.
 */
package com.app.protector.locker.pro.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.prefs.store.LockPrefs;
import app.helper.AppHelper;

public class AppLockServiceRestarter extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        boolean appLockOptionEnabled = LockPrefs.getInstance(this).prefs.getBoolean("enable_app_lock_option", true);
        if (appLockOptionEnabled) {
            // App Locking option is enabled.
            AppHelper.stopAppLockService(this);

            AppHelper.startAppLockService(this, null);
        }
        // false tells the scheduler that all the work finished inside onStartJob.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }
}
