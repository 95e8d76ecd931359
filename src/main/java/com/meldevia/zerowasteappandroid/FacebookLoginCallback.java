/*
 * Receives the outcome of the Facebook login flow for the login screen. On success it swaps the
 * login form for the loading view and passes the context, Facebook user ID and access token to a
 * FacebookLoginTask, whose status goes to LoginResultCallback. Cancel and error only show a
 * localized message, and the form stays visible.
 */
package com.meldevia.zerowasteappandroid;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.meldevia.usertasks.FacebookLoginTask;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginActivity loginActivity;

    FacebookLoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        loginActivity.loginLayout.setVisibility(View.GONE);
        loginActivity.loadingLayout.setVisibility(View.VISIBLE);

        AccessToken accessToken = loginResult.getAccessToken();
        String userID = accessToken.getUserId();
        String userToken = accessToken.getToken();

        // The loading view stays up until LoginResultCallback either leaves the screen or restores
        // the form.
        new FacebookLoginTask(new LoginResultCallback(loginActivity)).execute(loginActivity.context, userID, userToken);
    }

    @Override
    public void onCancel() {
        String errorString = loginActivity.resources.getString(R.string.facebook_cancelled);
        loginActivity.showError(errorString);
    }

    @Override
    public void onError(FacebookException exception) {
        String errorString = loginActivity.resources.getString(R.string.facebook_error);
        loginActivity.showError(errorString);
    }
}
