/*
 * Checks where the splash screen, MainActivity, leads: to login on a new install, to home when a
 * stored session is active, and to home only after its minimum display time. Each test gets a
 * fresh in-memory API server, started before it and stopped after it, so no user or session
 * carries over.
 */
package com.meldevia.zerowasteappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;

import com.meldevia.testing.Api;
import com.meldevia.zwaapi.ApiStatus;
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

    /**
     * Waits until the splash finishes, then pops the intent it started, which leaves the queue
     * empty for later checks.
     */
    private String nextScreenOf(MainActivity splash) throws Exception {
        Api.until(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newInstallOpensLoginAfterTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MeldeVia);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView).getAnimation());
        assertEquals(LoginActivity.class.getName(), nextScreenOf(splash));
    }

    @Test
    public void activeStoredSessionOpensHome() throws Exception {
        // Api.logIn leaves a stored session that checkSession reports as active, as ZwaApiTest
        // shows, so the splash skips login.
        Api.logIn(RuntimeEnvironment.getApplication(), "ada@example.org");
        assertEquals(HomeActivity.class.getName(), nextScreenOf(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void splashStaysUpTwoAndAHalfSecondsFromItsStart() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first navigation is consumed here, so the asserts below see only the one that the
        // callback starts.
        nextScreenOf(splash);
        // With the start set 1000 ms back, 1500 ms of the 2500 remain. After 1400 ms nothing has
        // started, and after 1600 ms home has.
        splash.startTime = System.currentTimeMillis() - 1000;
        new SplashResultCallback(splash).onStatus(ApiStatus.API_TRUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
