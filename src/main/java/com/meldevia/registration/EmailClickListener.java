/*
 * Handles step two's button. It rejects an empty or malformed email locally, and only then starts
 * a network check whose answer goes to EmailCheckListener.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.Toast;

import com.meldevia.network.tasks.EmailCheckTask;
import com.meldevia.zerowasteappandroid.R;

class EmailClickListener implements View.OnClickListener {

	final RegistrationStep2Fragment fragment;

	EmailClickListener(RegistrationStep2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		String email = fragment.emailField.getText().toString();

		if (email.length() == 0) {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.no_email_alert),
					Toast.LENGTH_SHORT).show();
		} else {
			int validEmail = InputValidator.validateEmail(email);
			if (validEmail == 1) {
				// The task is kept on the fragment, and the step does not advance here; moving on
				// waits for the callback.
				fragment.emailCheckTask = new EmailCheckTask(
						new EmailCheckListener(fragment));
				fragment.emailCheckTask.execute(fragment.getActivity(), email);
			} else {
				Toast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.invalid_email_alert),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
