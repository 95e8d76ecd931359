/*
 * Once the logout task reports a status, wipes every stored user preference and opens the login
 * screen, clearing the activities above it.
 */
package com.meldevia.account;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zerowasteappandroid.LoginActivity;
import com.meldevia.zwaapi.ApiStatus;

public class LogoutCallback implements StatusCallback {
    final UserSession session;

    public LogoutCallback(UserSession parent) {
        session = parent;
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onStatus(ApiStatus status) {
        // The status is never read, so local data is cleared even when the server call fails or
        // reports NO_NETWORK.
        session.editor = session.prefs.edit();
        session.editor.clear();
        session.editor.commit();

        Intent i = new Intent(session.context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets startActivity work when session.context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        session.context.startActivity(i);
    }
}
