/*
 * Maps the status from the backend login task to the next screen. API_TRUE opens the home screen
 * and NEED_REGISTRATION the registration screen, and both finish the login screen. Every other
 * status restores the login form and shows a localized error chosen by status.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zwaapi.ApiStatus;

public class LoginResultCallback implements StatusCallback {

    final LoginActivity loginActivity;

    public LoginResultCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onStatus(ApiStatus result) {
        if (result == ApiStatus.API_TRUE) {
            Intent intent = new Intent(loginActivity.context, HomeActivity.class);
            loginActivity.startActivity(intent);
            // finish() removes the login screen, so Back from the home screen does not return to
            // it.
            loginActivity.finish();
        } else if (result == ApiStatus.NEED_REGISTRATION) {
            Intent intent = new Intent(loginActivity.context, RegistrationActivity.class);
            loginActivity.startActivity(intent);
            loginActivity.finish();
        } else {
            // Hides the loading view that FacebookLoginCallback showed, so the user can try again.
            loginActivity.loadingLayout.setVisibility(View.GONE);
            loginActivity.loginLayout.setVisibility(View.VISIBLE);

            if (result == ApiStatus.API_FALSE) {
                String errorString = loginActivity.resources.getString(R.string.invalid_email_or_password);
                loginActivity.showError(errorString);
            } else if (result == ApiStatus.NO_NETWORK) {
                String errorString = loginActivity.resources.getString(R.string.no_network_error);
                loginActivity.showError(errorString);
            } else if (result == ApiStatus.NEED_UPDATE) {
                String errorString = loginActivity.resources.getString(R.string.need_update_error);
                loginActivity.showError(errorString);
            } else {
                String errorString = loginActivity.resources.getString(R.string.unknown_error);
                loginActivity.showError(errorString);
            }
        }
    }
}
