/*
 * Shows apps in a RecyclerView list, each row with its icon, its name and a lock checkbox drawn
 * from whether its package is in the locked list. onCreateViewHolder inflates a row and looks up
 * its views once in AppViewHolder. onBindViewHolder then fills them for a position and attaches a
 * click handler to the whole card. Both lists are kept exactly as passed in, so their contents at
 * bind time decide what each row shows.
 */
package app.vault.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.AppInfo;
import app.apps.AppUtils;

import com.app.protector.locker.pro.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final List<AppInfo> apps;
    /**
     * A row counts as locked exactly when its packageName is in this list, compared with equals.
     */
    public final List<String> lockedPackages;
    public final Context context;
    public OnAppSelectedListener listener;

    public AppListAdapter(Context context, List<AppInfo> apps, List<String> lockedPackages) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.apps = apps;
        this.lockedPackages = lockedPackages;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInfo appInfo = apps.get(position);

        viewHolder.icon.setImageDrawable(appInfo.icon);
        viewHolder.title.setText(appInfo.appName);

        // The tag on lockIcon records what was drawn: 1 for the lock image in the accent colour, 0
        // for the unlock image in light grey. This lets the drawn state be read back from the
        // view.
        int tag;
        if (lockedPackages.contains(appInfo.packageName)) {
            viewHolder.lockIcon.setImageResource(R.drawable.checkbox_lock);
            viewHolder.lockIcon.setColorFilter(AppUtils.resolveThemeAttr(context, R.attr.colorAccent));
            tag = 1;
        } else {
            viewHolder.lockIcon.setImageResource(R.drawable.checkbox_unlock);
            viewHolder.lockIcon.setColorFilter(AppUtils.resolveThemeAttr(context, R.attr.lightGrey));
            tag = 0;
        }

        viewHolder.lockIcon.setTag(tag);
        // A new listener is made on each bind, so a recycled card holds the app now bound to it
        // and not the one from its earlier position.
        viewHolder.card.setOnClickListener(new ItemLockToggleListener(this, viewHolder, appInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = inflater.inflate(R.layout.item_app, parentView, false);
        return new AppViewHolder(view);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView icon;
        public TextView title;
        public ImageView lockIcon;

        public AppViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.appCardView);
            icon = view.findViewById(R.id.appIcon);
            title = view.findViewById(R.id.appTitle);
            lockIcon = view.findViewById(R.id.lockIcon);
        }
    }

    public interface OnAppSelectedListener {
        void onSelect();
    }
}
