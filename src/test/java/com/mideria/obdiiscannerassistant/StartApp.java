/*
 * Runs one pass through the app by hand-driving Robolectric: open turns an intent into a fully
 * set-up activity, save renders that activity's decor view to a file, and the test moves the main
 * looper's clock between them. Each screen is saved before the next step so the images follow the
 * order of the run.
 */
package com.mideria.obdiiscannerassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a device would: the launcher entry, the splash delay, a tap
 * on GO, and the screen that it opens. Saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the splash activity, which open resolves by its class name.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(splash, "1-splash-loading");
        // The main looper is paused under Robolectric, so delayed posts such as the splash timer
        // run only when its clock is moved on here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        save(splash, "2-splash-go");
        splash.findViewById(R.id.linear_btngo).performClick();
        // getNextStartedActivity hands back the intent the GO click started without launching it,
        // so open builds that screen itself.
        save(open(shadowOf(splash).getNextStartedActivity()), "3-main");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // window has a laid-out decor view to draw.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers in
        // the class's config.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on a fresh checkout; its result is ignored, so a failure
        // surfaces as FileNotFoundException on the next line.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
