/*
 * Runnable that sets the login activity's loginBusy flag back to false when it runs.
 */
package com.meldevia.zerowasteappandroid;

class ClearLoginBusyRunnable implements Runnable {

    final LoginActivity loginActivity;

    ClearLoginBusyRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        loginActivity.loginBusy = false;
    }
}
