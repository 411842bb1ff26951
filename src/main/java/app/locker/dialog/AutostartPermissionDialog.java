/*
 * Shows a dialog that walks the user through two device settings steps, autostart and extra
 * permissions, and records finished steps as the tokens "auto" and "extra" inside the
 * "autostart_xiaomi" string preference. The constructor reads that string and shows a success icon
 * for each token already present. Each button's listener opens a settings screen, then shows its
 * icon and stores its token. The dialog closes only when AppHelper.isAutostartEnabled reports
 * true.
 */
package app.locker.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.prefs.LockFlags;
import app.prefs.store.LockPrefs;

import app.helper.AppHelper;
import app.util.PrefsUtils;

import com.app.protector.locker.pro.R;

public class AutostartPermissionDialog extends Dialog {
    public Context context;
    /**
     * Public so the nested listeners can reach these views through the dialog they hold.
     */
    public CardView allowAutostartButton, allowExtraPermissionsButton;
    public ImageView autostartIcon, extraPermissionIcon;
    public LinearLayout extraPermissionLayout;

    public AutostartPermissionDialog(Context context) {
        super(context);
        this.context = context;

        setTitle(null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.autostart_permissions_dialog, null);
        setContentView(view);

        allowAutostartButton = view.findViewById(R.id.allowAutostartBtn);
        allowExtraPermissionsButton = view.findViewById(R.id.allowExtraPermissionsBtn);

        autostartIcon = view.findViewById(R.id.successAutoPermissionIcon);
        extraPermissionIcon = view.findViewById(R.id.successExtraPermissionIcon);

        extraPermissionLayout = view.findViewById(R.id.extraPermissionLayout);

        // On Oppo and Vivo devices the extra-permissions row is hidden.
        if(LockFlags.isOppoDevice || LockFlags.isVivoDevice){
            extraPermissionLayout.setVisibility(View.GONE);
        }

        // The default "" means no icons show on first use; the checks below are substring matches,
        // so any stored text containing "auto" or "extra" counts as done.
        String permissions = LockPrefs.getInstance(this.context).prefs.getString("autostart_xiaomi", "");

        if(permissions.contains("auto")){
            autostartIcon.setVisibility(View.VISIBLE);
        }

        if(permissions.contains("extra")){
            extraPermissionIcon.setVisibility(View.VISIBLE);
        }

        // Each listener keeps this dialog, so it can update the icons and dismiss the dialog after
        // its settings screen is opened.
        allowAutostartButton.setOnClickListener(new AutostartClickListener(this));
        allowExtraPermissionsButton.setOnClickListener(new ExtraPermissionClickListener(this));
    }

    /**
     * Called by ExtraPermissionClickListener right after it launches a screen; startActivity
     * returns at once, so the step is recorded without seeing what the user chose there.
     */
    public final void onExtraPermissionsAllowed() {
        extraPermissionIcon.setVisibility(View.VISIBLE);
        String autostartFlags = LockPrefs.getInstance(context).prefs.getString("autostart_xiaomi", "");
        // The stored flags and the new token are joined through PrefsUtils.concatTwo before being
        // written back.
        autostartFlags = PrefsUtils.concatTwo(autostartFlags, "extra");
        PrefsUtils.putStringPreference(LockPrefs.getInstance(context).prefs, "autostart_xiaomi", autostartFlags);

        // Finishing the extra step alone does not close the dialog unless the autostart check also
        // passes.
        if(AppHelper.isAutostartEnabled(context)){
            dismiss();
        }
    }

    /**
     * Opens the maker's autostart screen (the app's settings page where there is none), then marks
     * the "auto" step done like onExtraPermissionsAllowed does for "extra".
     */
    public static final class AutostartClickListener implements View.OnClickListener {
        /**
         * Gives access to the shared context, icon and dismiss call.
         */
        public final AutostartPermissionDialog dialog;

        public AutostartClickListener(AutostartPermissionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            Context context = dialog.context;
            // An explicit component fails with an exception when that activity is not installed,
            // which sends control to the catch branch.
            Intent intent = new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // The fallback is the platform's app-details page for this package, for example
                // "package:" followed by the app's own package name. This call is outside the try.
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
            }
            // Runs right after the launch returns, so the icon and "auto" token are set before the
            // user acts on the opened screen.
            dialog.autostartIcon.setVisibility(View.VISIBLE);
            String autostartFlags = LockPrefs.getInstance(context).prefs.getString("autostart_xiaomi", "");
            PrefsUtils.putStringPreference(LockPrefs.getInstance(context).prefs, "autostart_xiaomi", PrefsUtils.concatTwo(autostartFlags, "auto"));
            if (AppHelper.isAutostartEnabled(context)) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Opens the maker's "other permissions" screen for this app (the app's settings page where
     * there is none), then marks the step done.
     */
    public static final class ExtraPermissionClickListener implements View.OnClickListener {
        public final AutostartPermissionDialog dialog;

        public ExtraPermissionClickListener(AutostartPermissionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            Context context = dialog.context;
            // The action, class name and "extra_pkgname" extra together target the permission
            // editor for this app's own package.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
            }
            // Shares the icon, token and dismiss logic with any other caller of
            // onExtraPermissionsAllowed.
            dialog.onExtraPermissionsAllowed();
        }
    }
}
