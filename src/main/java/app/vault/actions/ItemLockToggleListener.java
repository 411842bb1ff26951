/*
 * Toggles an app between locked and unlocked when its lock icon is tapped in the app list. The
 * icon's tag holds the state. Each toggle updates the icon's image and tint, the stored
 * "app_package_key" list and the adapter's lockedPackages together, and then notifies the
 * adapter's listener.
 */
package app.vault.actions;

import android.view.View;

import app.apps.AppInfo;
import app.apps.AppUtils;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

public final class ItemLockToggleListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppListAdapter.AppViewHolder holder;
    public final AppInfo item;

    public ItemLockToggleListener(AppListAdapter adapter, AppListAdapter.AppViewHolder holder, AppInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The icon's tag holds the lock state: 0 unlocked, 1 locked
        if ((int) holder.lockIcon.getTag() == 0) {
            // This branch runs when the tag is 0; the tag must be an Integer set when the row was
            // bound, since a null tag fails the cast.
            holder.lockIcon.setImageResource(R.drawable.checkbox_lock);
            holder.lockIcon.setColorFilter(AppUtils.resolveThemeAttr(adapter.context, R.attr.colorAccent));
            holder.lockIcon.setTag(1);
            LockPrefs.getInstance(adapter.context).addToList("app_package_key", item.packageName);
            adapter.lockedPackages.add(item.packageName);
        } else {
            holder.lockIcon.setImageResource(R.drawable.checkbox_unlock);
            holder.lockIcon.setColorFilter(AppUtils.resolveThemeAttr(adapter.context, R.attr.lightGrey));
            holder.lockIcon.setTag(0);
            LockPrefs.getInstance(adapter.context).removeFromList("app_package_key", item.packageName);
            adapter.lockedPackages.remove(item.packageName);
        }
        // onSelect runs after either branch, so the listener sees the updated lock state.
        if (adapter.listener != null) {
            adapter.listener.onSelect();
        }
    }
}
