/*
 * Lists the system apps from AppListCache.systemApps with each one's lock state in a RecyclerView.
 * The adapter was given the appItems and lockedPackageNames objects created in onCreate, so
 * refreshLockedApps keeps those same objects and only changes their contents. Each selection sends
 * a refresh broadcast through LockedAppsListener.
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

public class LockedAppsFragment extends Fragment {
    public List<AppInfo> appItems = new ArrayList<>();
    public AppListAdapter adapter;
    public List<String> lockedPackageNames = new ArrayList<>();
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        lockedPackageNames = new ArrayList<>(LockPrefs.getInstance(activity).getLockedPackages());
        // Copied so later clear and addAll calls on appItems never change AppListCache.systemApps.
        appItems = new ArrayList<>(AppListCache.systemApps);
        adapter = new AppListAdapter(activity, appItems, lockedPackageNames);
        adapter.listener = new LockedAppsListener(this);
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

    public void refreshLockedApps() {
        // Refresh the lockedPackageNames list with the latest data
        lockedPackageNames.clear();
        lockedPackageNames.addAll(LockPrefs.getInstance(activity).getLockedPackages());

        // Element-wise comparison, so unchanged system apps are kept as they are; the locked names
        // above are reloaded on every call.
        if (!appItems.equals(new ArrayList<>(AppListCache.systemApps))){
            appItems.clear();

            // Refresh the appItems list with the latest data
            appItems.addAll(AppListCache.systemApps);
        }


        // Notify the adapter that the dataset has changed
        if (adapter != null) {
            // Called on every refresh so lock changes show even when the app list is the same.
            adapter.notifyDataSetChanged();
        }
    }
}
