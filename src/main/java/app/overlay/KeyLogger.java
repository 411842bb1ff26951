/*
 * Key listener that only logs each key code and returns false, so the event is never consumed; the
 * service argument is ignored.
 */
package app.overlay;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.app.protector.locker.pro.services.AppLockerService;

public class KeyLogger implements View.OnKeyListener {
    public KeyLogger(AppLockerService service){

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event){
        Log.d("APPS_pac11", "click button");
        Log.d("APPS_pac11", "key: " + keyCode);
        return false;
    }
}
