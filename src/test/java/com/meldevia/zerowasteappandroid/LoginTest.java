/*
 * Tests LoginActivity's email and Facebook sign-in, its back key, and logout from Home, against a
 * local ZwaApiServer. Before each test one account with Facebook id "fb-1" is registered and Login
 * is built. Facebook results are delivered by calling FacebookLoginCallback directly with a built
 * AccessToken, while the SDK's own background work is dropped. Success is checked through the next
 * started activity, the stored preferences and a session check on the server; failures through the
 * latest toast and the form coming back.
 */
package com.meldevia.zerowasteappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.meldevia.account.UserSession;
import com.meldevia.testing.Api;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.UserProfile;
import com.meldevia.zwaapi.ZwaApi;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

/**
 * Email login, Facebook login, Login's back key and logout, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ZwaApiServer server;
    private Context context;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        FacebookSdk.setExecutor(command -> { });
        server = Api.start();
        context = RuntimeEnvironment.getApplication();
        // This account serves both the email login and the known Facebook user.
        new ZwaApi(context).register(Api.registration("ada@example.org", "fb-1"));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the fields and clicks without idling the looper, so any check the click does before a
     * request is visible at once.
     */
    private void logInWith(String email, String password) {
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    private Intent next() {
        // Takes the next started intent from the queue, or null when nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    private void facebookUser(String id) {
        // Only the token string, app id and user id are set; the other fields are null and both
        // permission sets are empty.
        AccessToken token = new AccessToken("token-" + id, "app", id, null, null, null, null, null, null);
        new FacebookLoginCallback(login).onSuccess(new LoginResult(token, new HashSet<String>(), new HashSet<String>()));
    }

    /** Waits for the form to come back with this message. */
    private void untilFormBackWith(String text) throws Exception {
        // Waits only for the form to be visible again, then checks the toast and that the loading
        // view is gone.
        Api.until(() -> login.loginLayout.getVisibility() == View.VISIBLE);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.loadingLayout.getVisibility());
    }

    @Test
    public void emailLoginStoresTheUserAndOpensHome() throws Exception {
        logInWith("ada@example.org", "secret12");
        // The loading view appears right after the click, before the request ends.
        assertEquals(View.VISIBLE, login.loadingLayout.getVisibility());
        Api.until(() -> login.isFinishing());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("ada@example.org", context.getSharedPreferences("ZWAUser", 0).getString("UserEmail", null));
        // The stored session must be valid on the server.
        assertEquals(ApiStatus.API_TRUE, new ZwaApi(context).checkSession());
    }

    @Test
    public void emailLoginShowsEachErrorAndBringsTheFormBack() throws Exception {
        // A blank email is refused before any request: the toast is there at once and the form
        // never leaves.
        logInWith("  ", "secret12");
        assertEquals(context.getString(R.string.invalid_email_or_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());

        // A wrong password gets the same message, but only after the server's answer, hence the
        // wait.
        logInWith("ada@example.org", "wrong");
        untilFormBackWith(context.getString(R.string.invalid_email_or_password));

        // With no active network the login ends in no_network_error; the null next() shows that
        // none of the three attempts started an activity.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        logInWith("ada@example.org", "secret12");
        untilFormBackWith(context.getString(R.string.no_network_error));
        assertNull(next());
    }

    @Test
    public void facebookButtonForwardsToTheSdkOnlyWhenOnline() {
        View appButton = login.findViewById(R.id.facebookButton);
        appButton.performClick();
        // Online, the button starts the SDK's FacebookActivity for a result; offline it only shows
        // a toast.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        appButton.performClick();
        assertEquals(context.getString(R.string.no_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void knownFacebookUserOpensHome() throws Exception {
        facebookUser("fb-1");
        Api.until(() -> login.isFinishing());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("ada@example.org", context.getSharedPreferences("ZWAUser", 0).getString("UserEmail", null));
    }

    @Test
    public void unknownFacebookUserOpensRegistrationWithItsId() throws Exception {
        // An unknown id opens registration and leaves the id in the "registration" preferences for
        // it.
        facebookUser("fb-2");
        Api.until(() -> login.isFinishing());
        assertEquals(RegistrationActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("fb-2", context.getSharedPreferences("registration", 0).getString("UserFbId", null));
    }

    @Test
    public void facebookCancelErrorAndNeededUpdateShowTheirMessages() throws Exception {
        FacebookLoginCallback callback = new FacebookLoginCallback(login);
        // Cancel and error show their toasts at once, with no request.
        callback.onCancel();
        assertEquals(context.getString(R.string.facebook_cancelled), ShadowToast.getTextOfLatestToast());
        callback.onError(new FacebookException("denied"));
        assertEquals(context.getString(R.string.facebook_error), ShadowToast.getTextOfLatestToast());

        server.stop();
        // A server requiring minimum app version 5 makes the known Facebook user's login end in
        // need_update_error, with the form back.
        server = Api.start(5);
        facebookUser("fb-1");
        untilFormBackWith(context.getString(R.string.need_update_error));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the toast; after 3 s the window has passed, so the next press
        // again only warns and the press straight after it leaves.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(context.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndReturnsToLogin() throws Exception {
        // A second user becomes the logged-in one; its profile is kept to restore it after logout.
        // A current Facebook token is set so the test can check that logout clears it.
        UserProfile user = Api.logIn(context, "eve@example.org");
        AccessToken.setCurrentAccessToken(new AccessToken("t", "app", "fb-9", null, null, null, null, null, null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.drawerLayout.openDrawer(Gravity.LEFT, false);
        // Item 6 is Log out, and it asks first; the negative answer cancels, the drawer closes
        // over the frames below and Home stays.
        home.selectItem(6);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertFalse(home.isFinishing());

        // The positive answer finishes Home, clears the Facebook token, removes UserID from
        // "ZWAUser" (waited for, as it may come later) and starts Login.
        home.selectItem(6);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertNull(AccessToken.getCurrentAccessToken());
        SharedPreferences stored = context.getSharedPreferences("ZWAUser", 0);
        Api.until(() -> !stored.contains("UserID"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The old profile is saved again locally, so API_FALSE shows that the server itself has
        // ended that session.
        new UserSession(context).saveUser(user);
        assertEquals(ApiStatus.API_FALSE, new ZwaApi(context).checkSession());
    }
}
