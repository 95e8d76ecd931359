/*
 * Checks step five's password and its confirmation, then asks InputValidator for a further check
 * against the stored email. Passing values are saved before step six opens. Every failed check
 * shows one short alert and keeps the user on the step.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.Toast;

import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;

class PasswordClickListener implements View.OnClickListener {

	final RegistrationStep5Fragment fragment;

	PasswordClickListener(RegistrationStep5Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		String password = fragment.passwordField.getText().toString();
		String confirmPassword = fragment.confirmPasswordField.getText()
				.toString();

		// Check for validity of inputs
		if (password.length() > 0) {
			// The confirmation must match exactly, and String.equals is case sensitive.
			if (password.equals(confirmPassword)) {

				// The email saved on step two is passed in, so it must already be set when this
				// step runs.
				int passwordValResult = InputValidator.validatePassword(
						password, fragment.registrationData.email);
				// Each of the result codes 901, 902 and 903 has its own alert; any other returned
				// value is treated as acceptance.
				if (passwordValResult == 901) {
					Toast.makeText(
							fragment.getActivity(),
							fragment.getActivity().getString(
									R.string.password_equals_email_alert),
							Toast.LENGTH_SHORT).show();
				} else if (passwordValResult == 902) {
					Toast.makeText(
							fragment.getActivity(),
							fragment.getActivity().getString(
									R.string.too_long_password_alert),
							Toast.LENGTH_SHORT).show();
				} else if (passwordValResult == 903) {
					Toast.makeText(
							fragment.getActivity(),
							fragment.getActivity().getString(
									R.string.too_short_password_alert),
							Toast.LENGTH_SHORT).show();
				} else {
					fragment.registrationData.password = password;

					((RegistrationActivity) fragment.getActivity())
							.showFragment(RegistrationStep6Fragment
									.newInstance(fragment.registrationData));
				}

			} else {
				Toast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.invalid_password_confirmation_alert),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity()
							.getString(R.string.no_password_alert),
					Toast.LENGTH_SHORT).show();
		}
	}
}
