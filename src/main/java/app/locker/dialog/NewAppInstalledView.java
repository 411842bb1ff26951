/*
 * Builds the overlay shown for a newly installed app, with its icon, its name, a lock button and a
 * cancel button. The constructor themes and inflates the layout. setAppInfo fills in the app and
 * wires LockClickListener and CancelClickListener. Both listeners cast the close listener to
 * OverlayCloseListener to reach the receiver that owns the window. So setShouldCloseListener must
 * be given that type before any button is tapped.
 */
package app.locker.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.apps.AppInfo;
import app.prefs.store.LockPrefs;

import com.app.protector.locker.pro.R;

public class NewAppInstalledView extends ConstraintLayout {
    public Context context;
    public NewAppInstalledView.ShouldCloseListener shouldCloseListener;
    public ImageView appIcon, cancelButton;
    public TextView appNameView;
    public CardView lockButton;
    public LayoutInflater inflater;

    public NewAppInstalledView(Context context) {
        super(context);
        this.context = context;
        // The theme is set on the passed context before inflation, so the layout picks up dark or
        // light styling from the "dark_mode" flag, which defaults to false, meaning light.
        context.setTheme(LockPrefs.getInstance(context).prefs.getBoolean("dark_mode", false) ? R.style.DarkTheme : R.style.AppTheme);
        this.inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added under this view and the returned view is
        // this, so the lookups below search this view.
        View view = this.inflater.inflate(R.layout.new_app_installed_view, this, true);
        appIcon = view.findViewById(R.id.dialogAppIcon);
        appNameView = view.findViewById(R.id.dialogAppName);
        lockButton = view.findViewById(R.id.dialogLockBtn);
        cancelButton = view.findViewById(R.id.dialogCancelBtn);
    }

    /**
     * Until this is called the buttons have no listeners; each call replaces them with new ones
     * bound to the given app.
     */
    public void setAppInfo(AppInfo appInfo) {
        appIcon.setImageDrawable(appInfo.icon);
        appNameView.setText(appInfo.appName);
        lockButton.setOnClickListener(new LockClickListener(this, appInfo));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public void setShouldCloseListener(NewAppInstalledView.ShouldCloseListener shouldCloseListener) {
        this.shouldCloseListener = shouldCloseListener;
    }

    /**
     * Declares no methods; the click listeners cast the stored value to reach its fields.
     */
    public interface ShouldCloseListener {

    }
}
