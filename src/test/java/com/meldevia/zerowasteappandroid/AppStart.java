/*
 * Launches the app from MainActivity under Robolectric with native graphics, against a local
 * ZwaApiServer on a free port, and writes a PNG of each screen reached. The first screen is saved
 * at once; then the main looper is advanced 10 ms at a time until MainActivity starts another
 * activity. That intent's class is built with the intent and saved as the second screen. The
 * server is stopped in finally, even when a step throws.
 */
package com.meldevia.zerowasteappandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app from its launcher, as its users do, against the API stand-in, and saves
 * a PNG of each screen it reaches under target/. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; the URL property is set before the first
        // activity is built, so the app's requests go to this server.
        ZwaApiServer server = ZwaApiServer.start(0);
        System.setProperty("zwa.api.url", server.url());
        try {
            Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            save(screen, "target/screen-1-splash.png");
            Intent next = null;
            // The loop has no time limit; it ends only once MainActivity has started another
            // activity.
            while (next == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            save(screen, "target/screen-2-" + screen.getClass().getSimpleName() + ".png");
        } finally {
            server.stop();
        }
    }

    static void save(Activity activity, String path) throws Exception {
        // Idles the main looper so pending layout and posted work finish before the decor view is
        // drawn at its current size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
