/*
 * Click handler for the app's own login button that checks connectivity first. When offline it
 * shows the no-network error; otherwise it forwards the click to the Facebook LoginButton.
 */
package com.meldevia.zerowasteappandroid;

import android.view.View;

import com.facebook.login.widget.LoginButton;
import com.meldevia.network.NetworkChecker;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    final LoginButton loginButton;

    LoginButtonClickListener(LoginActivity loginActivity, LoginButton loginButton) {
        this.loginActivity = loginActivity;
        this.loginButton = loginButton;
    }

    @Override
    public void onClick(View v) {
        if (NetworkChecker.isOffline(loginActivity.context)) {
            loginActivity.showError(loginActivity.resources.getString(R.string.no_network_error));
        } else {
            loginButton.performClick();
        }
    }
}
