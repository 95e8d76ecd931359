/*
 * Signs in with email and password on a background thread through UserSession.login and reports
 * the ApiStatus to the callback on the main thread. Execute it with a Context, the email and the
 * password. An offline device gets NO_NETWORK without any request.
 */
package com.meldevia.usertasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.account.UserSession;
import com.meldevia.callbacks.StatusCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiStatus;

public class LoginTask extends AsyncTask<Object, Void, ApiStatus> {
    private final StatusCallback callback;

    public LoginTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiStatus doInBackground(Object... info) {
        return loginWithEmail(info);
    }

    protected ApiStatus loginWithEmail(Object... info) {
        try {
            // The pause runs before the offline check, so even NO_NETWORK arrives no sooner than
            // half a second; an interruption is only logged.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (NetworkChecker.isOffline((Context) info[0])) {
            return ApiStatus.NO_NETWORK;
        } else {
            return new UserSession((Context) info[0]).login((String) info[1], (String) info[2]);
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
