/*
 * Lists every user app from AppListCache.userApps together with the locked package names, so the
 * adapter can show each app's lock state. The adapter holds the list objects built in onCreate, so
 * refreshLockedApps mutates them in place and then notifies it. Selection is forwarded through
 * LockedAppsAltListener as a broadcast.
 */
package app.ui.lists;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.prefs.store.LockPrefs;
import app.vault.actions.AppListAdapter;

import com.app.protector.locker.pro.R;

import java.util.ArrayList;
import java.util.List;

public class LockedAppsAltFragment extends Fragment {
    public List<AppInfo> appItems = new ArrayList<>();
    public AppListAdapter adapter;
    public List<String> lockedPackageNames = new ArrayList<>();
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        lockedPackageNames = new ArrayList<>(LockPrefs.getInstance(activity).getLockedPackages());
        // A copy, so clearing appItems later never empties the shared cache list.
        appItems = new ArrayList<>(AppListCache.userApps);
        adapter = new AppListAdapter(activity, appItems, lockedPackageNames);
        adapter.listener = new LockedAppsAltListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view, container, false);

        // Initialize RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Meant to be called from outside, for example on a refresh broadcast; the adapter is notified
     * even when the app list didn't change, so new lock states still show.
     */
    public void refreshLockedApps() {
        lockedPackageNames.clear();
        lockedPackageNames.addAll(LockPrefs.getInstance(activity).getLockedPackages());

        // List equality compares element by element, so the items are reloaded only when the
        // cached user apps differ in content or order.
        if (!appItems.equals(new ArrayList<>(AppListCache.userApps))){
            appItems.clear();
            appItems.addAll(AppListCache.userApps);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
