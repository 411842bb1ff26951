package app.locker.ui;

import android.view.View;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.VaultActivity;

public final class VaultWarningClickListener implements View.OnClickListener {
    public final VaultActivity activity;

    public VaultWarningClickListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        a.b.c.g.a_2 builder = new a.b.c.g.a_2(activity);
        builder.a_5.e = null;
        builder.a_5.g = activity.getString(R.string.vault_warning_message);
        builder.b(R.string.ok, null);
        builder.a_5.c = R.drawable.warning_icon;
        builder.e();
    }
}
