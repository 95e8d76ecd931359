package com.meldevia.zerowasteappandroid;

import android.view.View;
import com.meldevia.usertasks.LoginTask;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailInput.getText().toString();
        String password = activity.passwordInput.getText().toString();

        // Input made only of spaces is rejected before any request. LoginTask still receives the
        // untrimmed values.
        if(email.trim().length() > 0 && password.trim().length() > 0)
        {
            activity.loginLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);

            LoginTask loginTask = new LoginTask(new LoginResultCallback(activity));
            // The arguments are the context, email and password, in that order. The form is hidden
            // and loading shown before the task starts.
            loginTask.execute(activity.context, email, password);
        }
        else
        {
            activity.showError(activity.getResources().getString(R.string.invalid_email_or_password));
        }
    }
}
