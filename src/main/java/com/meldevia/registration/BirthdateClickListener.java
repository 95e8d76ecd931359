/*
 * Validates the birth date chosen on step six. If it passes, it saves the date into the shared
 * registration data and opens step seven; otherwise it shows a short alert and the user stays on
 * the step.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.Toast;

import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;

import java.util.List;

class BirthdateClickListener implements View.OnClickListener {

	final RegistrationStep6Fragment fragment;

	BirthdateClickListener(RegistrationStep6Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Check for validity of inputs

		int year = fragment.datePicker.getYear();
		// DatePicker months are zero-based, so January reads as 0 and is stored as 1; step six
		// subtracts 1 again when it restores the date.
		int month = fragment.datePicker.getMonth() + 1;
		int day = fragment.datePicker.getDayOfMonth();

		List valid = InputValidator.validateBirthdate(day, month, year);

		// Only a one-element list holding 1 counts as valid; any other size or value shows the
		// alert instead.
		if (valid.size() == 1 && ((Integer) valid.get(0)).intValue() == 1) {

			// input is valid
			fragment.registrationData.birthDay = day;
			fragment.registrationData.birthMonth = month;
			fragment.registrationData.birthYear = year;
			((RegistrationActivity) fragment.getActivity())
					.showFragment(RegistrationStep7Fragment
							.newInstance(fragment.registrationData));
		} else {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(R.string.invalid_date_alert),
					Toast.LENGTH_SHORT).show();
		}

	}
}
