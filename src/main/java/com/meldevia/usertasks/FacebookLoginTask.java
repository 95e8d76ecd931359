/*
 * Signs in with a Facebook account on a background thread through UserSession.loginWithFacebook
 * and reports the ApiStatus to the callback on the main thread. Execute it with a Context, the
 * account id and the access token, in that order. NEED_REGISTRATION means the profile was written
 * to the private "registration" preferences.
 */
package com.meldevia.usertasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.account.UserSession;
import com.meldevia.callbacks.StatusCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiStatus;

public class FacebookLoginTask extends AsyncTask<Object, Void, ApiStatus> {
    private final StatusCallback callback;

    public FacebookLoginTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiStatus doInBackground(Object... info) {
        return loginWithFacebook(info);
    }

    protected ApiStatus loginWithFacebook(Object... info) {
        try {
            // Waits half a second before the network check; an interruption is only logged and the
            // login goes on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (NetworkChecker.isOffline((Context) info[0])) {
            return ApiStatus.NO_NETWORK;
        } else {
            return new UserSession((Context) info[0]).loginWithFacebook((String) info[1], (String) info[2], ((Context) info[0]).getSharedPreferences("registration", Context.MODE_PRIVATE));
        }
    }

    @Override
    protected void onPostExecute(ApiStatus status) {
        onLoginResult(status);
    }

    protected void onLoginResult(ApiStatus status) {
        callback.onStatus(status);
    }
}
