/*
 * On a selection in the system apps list, broadcasts update_locked_apps_fragment so the locked
 * list can reload.
 */
package app.ui.lists;

import android.content.Intent;

import app.vault.actions.AppListAdapter;

public class LockedAppsListener implements AppListAdapter.OnAppSelectedListener {
    public final LockedAppsFragment fragment;

    @Override
    public void onSelect() {
        Intent refreshIntent = new Intent("update_locked_apps_fragment");

        fragment.activity.sendBroadcast(refreshIntent);
    }

    public LockedAppsListener(LockedAppsFragment fragment) {
        this.fragment = fragment;
    }
}
