package com.meldevia.zerowasteappandroid;

import android.content.DialogInterface;
import com.facebook.login.LoginManager;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    LogoutDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Yes makes the calls on userSession and LoginManager, then finishes HomeActivity.
        // Other button ids are ignored.
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                // No button clicked
                activity.drawerLayout.closeDrawers();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                activity.userSession.logout();
                LoginManager.getInstance().logOut();

                activity.finish();
                // Yes button clicked
                break;
        }
    }
}
