/*
 * Dialog button handler that abandons registration. It first sends the activity's tracker a record
 * built from the strings "Registration", "DiscardRegistration" and "Discarded", then leaves the
 * screen through goBack.
 */
package com.meldevia.zerowasteappandroid;

import android.content.DialogInterface;

import com.google.android.gms.analytics.l;

class DiscardRegistrationClickListener implements DialogInterface.OnClickListener {

    final RegistrationActivity registrationActivity;

    DiscardRegistrationClickListener(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        registrationActivity.tracker.send(new l().a("Registration").b("DiscardRegistration").c("Discarded").a());

        registrationActivity.goBack();
    }
}
