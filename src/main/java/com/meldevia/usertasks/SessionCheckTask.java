/*
 * Asks the server on a background thread whether the stored session is still valid and reports
 * API_TRUE or API_FALSE to the callback. Execute it with a Context.
 */
package com.meldevia.usertasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.account.UserSession;
import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zwaapi.ApiStatus;

public class SessionCheckTask extends AsyncTask<Object, Void, Boolean> {
    private final StatusCallback callback;

    public SessionCheckTask(StatusCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected Boolean doInBackground(Object... info) {
        return checkSession(info);
    }

    protected Boolean checkSession(Object... info) {
        // There is no offline check: any status other than API_TRUE, including a failed request,
        // becomes false and so API_FALSE.
        return new UserSession((Context) info[0]).isLoggedIn();
    }

    @Override
    protected void onPostExecute(Boolean check) {
        onSessionChecked(check);
    }

    protected void onSessionChecked(Boolean check) {
        if (check) {
            callback.onStatus(ApiStatus.API_TRUE);
        } else {
            callback.onStatus(ApiStatus.API_FALSE);
        }
    }
}
