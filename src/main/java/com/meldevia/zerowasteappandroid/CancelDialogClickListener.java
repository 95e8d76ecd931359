/*
 * Dialog button handler that only cancels the dialog it was clicked in, leaving the registration
 * screen and its entered data as they are.
 */
package com.meldevia.zerowasteappandroid;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final RegistrationActivity registrationActivity;

    CancelDialogClickListener(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
