package com.app.protector.locker.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as Android would, under Robolectric. The Application from the manifest is created
 * first, then the launcher activity is started; every activity it hands on to is started in turn, and the screen
 * that shows at the end is named and drawn to target/start-screen.png.
 * Run with: mvn -B test -Dtest=AppStart (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Application created from the manifest, as Android would before the first activity
        // starts.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // At most ten hand-offs, so screens that start each other in a cycle still end the run.
        // The manifest must name a launcher activity, or nothing is shown and the drawing below
        // has no screen.
        for (int step = 0; intent != null && step < 10; step++) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            System.out.println("start: " + screen.getSimpleName());
            shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // Runs work posted up to two seconds ahead, so a screen that hands on after a delay
            // has done so before its started intent is read.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            intent = shadowOf(shown).getNextStartedActivity();
            // An intent with no component names no class to build, so the walk stops at the screen
            // that sent it.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        View root = shown.getWindow().getDecorView();
        // Exact sizes fix the picture at 1080 by 1920 whatever the device configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does under Maven.
        File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown: " + shown.getClass().getSimpleName() + " (picture: " + png + ")");
    }
}
