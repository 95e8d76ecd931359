package com.meldevia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meldevia.account.UserSession;
import com.meldevia.registration.UserRegistration;
import com.meldevia.zwaapi.UserProfile;
import com.meldevia.zwaapi.ZwaApi;
import com.meldevia.zwaapi.server.ZwaApiServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helper: the API stand-in on a free port of this machine, ZwaApi pointed at it, and a
 * registered, stored user.
 */
public final class Api {
    private Api() { }

    public static ZwaApiServer start(int minAppVersion) throws Exception {
        ZwaApiServer server = ZwaApiServer.start(0, minAppVersion);
        System.setProperty("zwa.api.url", server.url());
        return server;
    }

    public static ZwaApiServer start() throws Exception {
        return start(ZwaApiServer.MIN_APP_VERSION);
    }

    public static UserRegistration registration(String email, String facebookId) {
        UserRegistration reg = new UserRegistration();
        reg.facebookId = facebookId;
        reg.firstName = "Ada";
        reg.lastName = "Green";
        reg.countryCode = "DEU";
        reg.city = "Berlin";
        reg.birthDay = 7;
        reg.birthMonth = 3;
        reg.birthYear = 1990;
        reg.email = email;
        reg.password = "secret12";
        reg.gender = 'F';
        return reg;
    }

    /** Registers a user on the stand-in and stores it as the app's logged-in user. */
    public static UserProfile logIn(Context context, String email) {
        UserProfile user = (UserProfile) new ZwaApi(context).register(registration(email, null)).data;
        new UserSession(context).saveUser(user);
        return user;
    }

    /** Lets background tasks finish and the main looper run until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }
}
