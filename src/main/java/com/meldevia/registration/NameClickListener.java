/*
 * Checks step three's first and last names and, when both pass, stores them and opens step four.
 * The checks run in a fixed order: empty fields, then the first name, then the last name. Each
 * click therefore shows at most one alert.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.Toast;

import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;

class NameClickListener implements View.OnClickListener {

	final RegistrationStep3Fragment fragment;

	NameClickListener(RegistrationStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		String firstName = fragment.firstNameField.getText().toString();
		String lastName = fragment.lastNameField.getText().toString();

		// Empty fields are caught here, before InputValidator sees them.
		if (firstName.length() == 0 || lastName.length() == 0) {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(
							R.string.no_firstname_or_lastname_alert),
					Toast.LENGTH_SHORT).show();
		} else {

			int validFirstName = InputValidator.validateName(firstName);

			// A result of 1 means accepted; any other value from validateName is treated as a
			// rejection of that name.
			if (validFirstName != 1) {
				Toast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.invalid_firstname_alert),
						Toast.LENGTH_SHORT).show();
			} else {
				int validLastName = InputValidator.validateName(lastName);

				if (validLastName != 1) {
					Toast.makeText(
							fragment.getActivity(),
							fragment.getActivity().getString(
									R.string.invalid_lastname_alert),
							Toast.LENGTH_SHORT).show();
				} else {
					// approved
					fragment.registrationData.firstName = firstName;
					fragment.registrationData.lastName = lastName;
					((RegistrationActivity) fragment.getActivity())
							.showFragment(RegistrationStep4Fragment
									.newInstance(fragment.registrationData));
				}

			}
		}

	}
}
