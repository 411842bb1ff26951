/*
 * On a selection in the user apps list, broadcasts update_locked_apps_fragment so a receiver can
 * refresh the locked apps list.
 */
package app.ui.lists;

import android.content.Intent;

import app.vault.actions.AppListAdapter;

public class LockedAppsAltListener implements AppListAdapter.OnAppSelectedListener {
    public final LockedAppsAltFragment fragment;

    @Override
    public void onSelect() {
        // Ask the locked apps list to refresh
        Intent refreshIntent = new Intent("update_locked_apps_fragment");
        fragment.activity.sendBroadcast(refreshIntent);
    }

    public LockedAppsAltListener(LockedAppsAltFragment fragment) {
        this.fragment = fragment;
    }
}
