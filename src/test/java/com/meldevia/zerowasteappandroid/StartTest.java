package com.meldevia.zerowasteappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meldevia.testing.Api;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ZwaApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Api.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newInstallOpensLoginAfterTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MeldeVia);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
