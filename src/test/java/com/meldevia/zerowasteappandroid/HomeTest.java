/*
 * Tests HomeActivity after a user has been registered and stored: the drawer's entries and section
 * switching, the status bar colour and title while the drawer opens and closes, and leaving with
 * two back presses. The drawer only moves as frames() advances the paused main looper 16 ms at a
 * time and draws the decor view after each step. Each test gets its own ZwaApiServer and a new
 * Home.
 */
package com.meldevia.zerowasteappandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.facebook.FacebookSdk;
import com.meldevia.myprogress.ProgressFragment;
import com.meldevia.testing.Api;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home after logging in: the drawer, the title, the status bar and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ZwaApiServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Drops every Facebook SDK task, so none of its background work runs.
        FacebookSdk.setExecutor(r -> { });
        server = Api.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        // Registers a user and saves the session, so Home opens as after a login.
        Api.logIn(app, "ada@example.org");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the drawer move: the window draws a frame every 16 ms. */
    private void frames(int count) {
        // One bitmap the size of the decor view serves as the canvas for every frame.
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private Object section() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return home.toolbar.getTitle().toString();
    }

    @Test
    public void drawerSwitchesSectionAndTitle() {
        assertTrue(section() instanceof ProgressFragment);
        assertEquals("My progress", title());
        home.drawerLayout.openDrawer(Gravity.LEFT);
        // 60 frames move the looper clock by 960 ms, enough for the drawer to finish opening.
        frames(60);
        String[] names = { "Add action", "My progress", "History", "Tips", "Settings", "About", "Log out" };
        int[] icons = { R.drawable.menu_add_action, R.drawable.menu_my_progress, R.drawable.menu_history,
                R.drawable.menu_tips, R.drawable.menu_settings, R.drawable.menu_about, R.drawable.menu_logout };
        assertEquals(names.length, home.drawerList.getCount());
        for (int i = 0; i < names.length; i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = home.drawerList.getAdapter().getView(i, null, home.drawerList);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text1)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon1)).getDrawable()).getCreatedFromResId());
        }
        // Position 3 is Tips in the names above.
        home.drawerList.performItemClick(null, 3, 3);
        frames(60);
        assertTrue(section() instanceof TipsFragment);
        assertEquals("Tips", title());
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    private void statusBarAndTitle(int colour, String title) {
        assertEquals(home.getResources().getColor(colour), home.getWindow().getStatusBarColor());
        assertEquals(title, title());
    }

    @Test
    public void statusBarAndTitleFollowTheDrawer() {
        home.drawerLayout.openDrawer(Gravity.LEFT);
        // After only 2 frames (32 ms) the status bar already has the menu colour while the title
        // still names the section; once the drawer is fully open the title is "Zero Waste". On
        // closing, the colour returns at once and the title only when the drawer has closed.
        frames(2);
        statusBarAndTitle(R.color.menuColorDark, "My progress");
        frames(60);
        statusBarAndTitle(R.color.menuColorDark, "Zero Waste");
        home.drawerLayout.closeDrawers();
        frames(2);
        statusBarAndTitle(R.color.recycleColorPrimaryDark, "Zero Waste");
        frames(60);
        statusBarAndTitle(R.color.recycleColorPrimaryDark, "My progress");
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        home.onBackPressed();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press only shows the toast again; the
        // press straight after it finishes Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
