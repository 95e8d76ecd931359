/*
 * Keeps the signed-in user's profile and API session token in the private "ZWAUser" preferences,
 * and routes login, Facebook login, logout and session checks through ZwaApi. The login methods
 * call the server synchronously (LoginTask and FacebookLoginTask run them from doInBackground) and
 * pass a successful profile to saveUser. logout instead starts an ApiStatusTask whose
 * LogoutCallback clears the same preferences through the package-visible context, prefs and editor
 * fields. loadUser reads back what saveUser wrote.
 */
package com.meldevia.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldevia.usertasks.ApiStatusTask;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.UserProfile;
import com.meldevia.zwaapi.ZwaApi;

public class UserSession {
    final Context context;
    /**
     * Shared with LogoutCallback; each writer assigns a fresh prefs.edit() before using it.
     */
    SharedPreferences.Editor editor;
    final SharedPreferences prefs;
    private final ZwaApi api;

    public UserSession(Context contextA) {
        context = contextA;
        api = new ZwaApi(context);
        prefs = context.getSharedPreferences("ZWAUser", Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public ApiStatus saveUser(UserProfile user) {
        // A profile without a non-empty session token gives INVALID_RESPONSE and writes nothing,
        // so an API_TRUE login can still end as INVALID_RESPONSE.
        if (user.apiSession != null && user.apiSession.length() != 0) {
            editor = prefs.edit();
            editor.putInt("UserID", user.id);
            editor.putString("UserFirstName", user.firstName);
            editor.putString("UserLastName", user.lastName);
            editor.putString("UserCountry", user.country);
            editor.putString("UserCity", user.city);
            editor.putString("UserBirthdate", user.birthdate);
            editor.putString("UserEmail", user.email);
            // The char is stored as a one-letter string, for example 'F' becomes "F", and loadUser
            // turns it back with charAt(0).
            editor.putString("UserGender", String.valueOf(user.gender));
            editor.putBoolean("UserActive", user.active);
            editor.putString("apiSession", user.apiSession);
            editor.commit();
            return ApiStatus.API_TRUE;
        } else {
            return ApiStatus.INVALID_RESPONSE;
        }
    }

    public ApiStatus login(String emailA, String passwdA) {
        ApiResult response = api.login(emailA, passwdA);
        if (response.status == ApiStatus.API_TRUE) {
            return saveUser((UserProfile) response.data);
        }
        return response.status;
    }

    /**
     * On NEED_REGISTRATION the Facebook profile goes into reg, not into the session preferences,
     * so no session token is stored.
     */
    public ApiStatus loginWithFacebook(String accountID, String accessToken, SharedPreferences reg) {
        ApiStatus ret;
        ApiResult response = api.facebookLogin(accountID, accessToken);
        if (response.status == ApiStatus.API_TRUE) {
            ret = saveUser((UserProfile) response.data);
        } else if (response.status == ApiStatus.NEED_REGISTRATION) {
            ret = response.status;
            UserProfile fbuser = (UserProfile) response.data;
            // store the Facebook profile data in the given preferences for the registration
            SharedPreferences.Editor fbdetails = reg.edit();
            fbdetails.putString("UserFbId", accountID);
            fbdetails.putString("UserFirstName", fbuser.firstName);
            fbdetails.putString("UserLastName", fbuser.lastName);
            fbdetails.putString("UserBirthdate", fbuser.birthdate);
            fbdetails.putString("UserEmail", fbuser.email);
            fbdetails.putString("UserGender", String.valueOf(fbuser.gender));
            fbdetails.commit();
        } else {
            ret = response.status;
        }
        return ret;
    }

    /**
     * Needs a user saved first, because UserGender is read with charAt(0). Other missing keys fall
     * back to 0, null, "?" or false.
     */
    public UserProfile loadUser() {
        return new UserProfile(
                prefs.getInt("UserID", 0),
                prefs.getString("UserFirstName", null),
                prefs.getString("UserLastName", null),
                prefs.getString("UserCountry", "?"),
                prefs.getString("UserCity", null),
                prefs.getString("UserBirthdate", null),
                prefs.getString("UserEmail", null),
                prefs.getString("UserGender", null).charAt(0),
                prefs.getBoolean("UserActive", false),
                prefs.getString("apiSession", null));
    }

    public void logout() {
        // Returns at once: the server session is destroyed on a background thread, then
        // LogoutCallback clears local data on the main thread.
        ApiStatusTask logout = new ApiStatusTask(new LogoutCallback(this));
        logout.execute(context);
    }

    public boolean isLoggedIn() {
        return api.checkSession() == ApiStatus.API_TRUE;
    }
}
