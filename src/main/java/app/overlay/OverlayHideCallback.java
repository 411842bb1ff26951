/*
 * Animation callback that removes the service's overlay view from the window manager once the hide
 * animation ends.
 */
package app.overlay;

import android.animation.Animator;
import android.util.Log;

import com.app.protector.locker.pro.services.AppLockerService;
import com.daimajia.androidanimations.library.YoYo;

public final class OverlayHideCallback implements YoYo.AnimatorCallback {
    public final AppLockerService service;

    @Override
    public final void call(Animator animator) {
        AppLockerService lockerService = this.service;

        // removeViewImmediate throws IllegalArgumentException when the view isn't attached to the
        // window manager; the exception is logged so the service keeps running.
        try {
            lockerService.windowManager.removeViewImmediate(lockerService.overlayView);
        } catch (IllegalArgumentException e) {
            StringBuilder message = new StringBuilder();
            message.append("hideOverlay exception: ");
            message.append(e.getMessage());
            Log.e("windowManager", message.toString());
        }
    }

    public OverlayHideCallback(AppLockerService service) {
        this.service = service;
    }
}
