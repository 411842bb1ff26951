/*
 * On any selection in the all-apps list, it broadcasts update_user_apps_fragment and
 * update_system_apps_fragment so those lists can refresh. It needs fragment.activity, which
 * onCreate sets.
 */
package app.ui.lists;

import android.content.Intent;

import app.vault.actions.AppListAdapter;

public class AllAppsListener implements AppListAdapter.OnAppSelectedListener {
    public final AllAppsFragment fragment;

    @Override
    public void onSelect() {
        Intent refreshUserApps = new Intent("update_user_apps_fragment");
        Intent refreshSystemApps = new Intent("update_system_apps_fragment");

        fragment.activity.sendBroadcast(refreshUserApps);
        fragment.activity.sendBroadcast(refreshSystemApps);
    }

    public AllAppsListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }
}
