/*
 * Shows only the locked apps in a RecyclerView, with an icon when there are none. It takes them
 * from AppListCache.allApps and orders them by the reverse of their stored order. The adapter
 * holds the same appItems and lockedPackageNames objects, so buildAppList clears and refills them
 * in place rather than replacing them. onResume and refreshAdapter rebuild both lists and notify
 * the adapter.
 */
package app.ui.lists;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppInfo;
import app.apps.AppListCache;
import app.prefs.store.LockPrefs;
import app.vault.actions.AppListAdapter;

import com.app.protector.locker.pro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllAppsFragment extends Fragment {
    public List<AppInfo> appItems = new ArrayList<>();
    public AppListAdapter adapter;
    public List<String> lockedPackageNames = new ArrayList<>();
    public Activity activity;
    public ImageView emptyIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Assigned before the adapter is built so the adapter and the fragment share this exact
        // list.
        lockedPackageNames = new ArrayList<>(LockPrefs.getInstance(activity).getLockedPackages());
        adapter = new AppListAdapter(activity, appItems, lockedPackageNames);
        adapter.listener = new AllAppsListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view, container, false);

        // Initialize RecyclerView
        emptyIcon = view.findViewById(R.id.noItemsIcon);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.setAdapter(adapter);

        // emptyIcon must be found first, since updateEmptyState skips the icon while it is null.
        updateEmptyState();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAdapter();
    }

    public List<AppInfo> buildAppList(){
        // Get a list of locked packages
        lockedPackageNames.clear();
        appItems.clear();
        lockedPackageNames.addAll(LockPrefs.getInstance(activity).getLockedPackages());
        // Reversing makes AppOrderComparator's indexOf put the last stored package first: stored
        // [a, b, c] becomes [c, b, a], so app c sorts to the top.
        Collections.reverse(lockedPackageNames);

        // A locked package missing from AppListCache.allApps is not shown.
        for(AppInfo appInfo : AppListCache.allApps){
            if(lockedPackageNames.contains(appInfo.packageName)){
                appItems.add(appInfo);
            }
        }

        // Sort locked apps
        Collections.sort(appItems, new AppOrderComparator(this));

        return appItems;
    }

    public final void updateEmptyState() {
        buildAppList();

        if(appItems != null){
            if(emptyIcon != null){
                int visibility;
                if (appItems.isEmpty()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                emptyIcon.setVisibility(visibility);
            }
        }
    }

    public void refreshAdapter() {
        updateEmptyState();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
