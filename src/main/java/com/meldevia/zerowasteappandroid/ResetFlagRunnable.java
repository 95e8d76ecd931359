/*
 * Sets HomeActivity's backPressedOnce flag back to false each time it runs.
 */
package com.meldevia.zerowasteappandroid;

class ResetFlagRunnable implements Runnable {
    final HomeActivity activity;

    ResetFlagRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
