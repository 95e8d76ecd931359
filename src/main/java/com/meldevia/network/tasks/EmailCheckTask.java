/*
 * Checks off the main thread whether an email is registered, then hands the ApiStatus to the
 * StatusCallback on the main thread. When NetworkChecker reports no connection it returns
 * NO_NETWORK without calling the API. Arguments are positional: info[0] must be a Context and
 * info[1] the email String, or the casts throw.
 */
package com.meldevia.network.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;

/**
 * Asks the API whether an email is registered. Execute with the Context and the email.
 */
public class EmailCheckTask extends AsyncTask<Object, Void, ApiStatus> {
    private final StatusCallback callback;

    public EmailCheckTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiStatus doInBackground(Object... info) {
        if (NetworkChecker.isOffline((Context) info[0])) {
            return ApiStatus.NO_NETWORK;
        } else {
            return new ZwaApi((Context) info[0]).emailExists((String) info[1]);
        }
    }

    @Override
    protected void onPostExecute(ApiStatus status) {
        callback.onStatus(status);
    }
}
