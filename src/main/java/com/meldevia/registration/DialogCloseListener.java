/*
 * Closes the registration error dialog when its button is pressed, which leaves the form showing
 * for another try.
 */
package com.meldevia.registration;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {

	final RegistrationResultCallback owner;
	
	DialogCloseListener(RegistrationResultCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
