/*
 * Registers a new account off the main thread and, when the API accepts it, stores the returned
 * user locally, then reports one ApiStatus to the callback on the main thread. info[0] must be a
 * Context and info[1] the UserRegistration. An offline device returns NO_NETWORK before any API
 * call.
 */
package com.meldevia.network.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.account.UserSession;
import com.meldevia.callbacks.StatusCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.registration.UserRegistration;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.UserProfile;
import com.meldevia.zwaapi.ZwaApi;

/**
 * Creates the account and stores the new user. Execute with the Context and the UserRegistration.
 */
public class RegistrationTask extends AsyncTask<Object, Void, ApiStatus> {
    private final StatusCallback callback;

    public RegistrationTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiStatus doInBackground(Object... info) {
        Context context = (Context) info[0];
        if (NetworkChecker.isOffline(context)) {
            return ApiStatus.NO_NETWORK;
        }
        ApiResult result = new ZwaApi(context).register((UserRegistration) info[1]);
        // Only on API_TRUE is result.data cast to UserProfile; the callback then sees the status
        // from UserSession.saveUser, not API_TRUE. Any other API status passes through unchanged.
        if (result.status == ApiStatus.API_TRUE) {
            return new UserSession(context).saveUser((UserProfile) result.data);
        }
        return result.status;
    }

    @Override
    protected void onPostExecute(ApiStatus status) {
        callback.onStatus(status);
    }
}
