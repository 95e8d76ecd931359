/*
 * Ends the server session with ZwaApi.destroySession on a background thread, or skips it when
 * offline and reports NO_NETWORK. The status goes to the callback on the main thread. Execute it
 * with a Context; UserSession.logout pairs it with LogoutCallback, which clears local data
 * whatever the status.
 */
package com.meldevia.usertasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;

public class ApiStatusTask extends AsyncTask<Object, Void, ApiStatus> {
    private final StatusCallback callback;

    public ApiStatusTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiStatus doInBackground(Object... info) {
        return fetchApiStatus(info);
    }

    protected ApiStatus fetchApiStatus(Object... info) {
        if (NetworkChecker.isOffline((Context) info[0])) {
            return ApiStatus.NO_NETWORK;
        } else {
            return new ZwaApi((Context) info[0]).destroySession();
        }
    }

    @Override
    protected void onPostExecute(ApiStatus status) {
        onApiStatus(status);
    }

    protected void onApiStatus(ApiStatus status) {
        callback.onStatus(status);
    }
}
