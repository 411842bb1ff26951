/*
 * Reacts to the fake-icon switch on the settings screen by asking the user to confirm the change
 * in a dialog that cannot be cancelled. Turning the switch on shows the calculator title and fake
 * icon. Turning it off shows the app name and normal icon. In each case the Yes and No buttons
 * hand the choice to other listeners. A change made from code carries a TRUE tag on the switch and
 * skips the dialog.
 */
package app.locker.ui;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.SettingsActivity;

public final class FakeAppCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public FakeAppCheckedListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A TRUE tag marks a change made from code; consume it without asking again
        if (this.settings.fakeIconSwitch.getTag() != null && this.settings.fakeIconSwitch.getTag().equals(true)) {
            // Clearing the tag means only one change made from code skips the dialog; the next
            // change by the user asks again.
            this.settings.fakeIconSwitch.setTag(false);
        } else {
            AlertDialog.Builder builder;
            DialogInterface.OnClickListener action;
            if (isChecked) {
                builder = new AlertDialog.Builder(this.settings);
                builder.setCancelable(false);
                builder.setTitle(R.string.calculator);
                builder.setIcon(R.drawable.app_icon_fake);
                builder.setMessage(this.settings.getString(R.string.message_set_fake_app) + "\n\n" + this.settings.getString(R.string.message_app_may_restart));
                builder.setPositiveButton(R.string.yes, new SettingsActionClickListener(this.settings));
                action = new SettingsCheckboxResetListener(this.settings);
            } else {
                builder = new AlertDialog.Builder(this.settings);
                builder.setCancelable(false);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.app_icon);
                builder.setMessage(this.settings.getString(R.string.message_set_default_app) + "\n\n" + this.settings.getString(R.string.message_app_may_restart));
                builder.setPositiveButton(R.string.yes, new DisableLockListener(this.settings));
                // Declining to turn the switch off goes to SettingsDialogOkListener, which tags
                // the switch and checks it again, so this listener lets that change through
                // without a new dialog.
                action = new SettingsDialogOkListener(this.settings);
            }
            builder.setNegativeButton(R.string.no, action);
            builder.show();
        }
    }
}
