/*
 * Accepts the step-four country choice and city, stores them together with the spinner position,
 * then opens step five. A selection without a country code shows an alert instead.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.Toast;

import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;

class CountryClickListener implements View.OnClickListener {

	final RegistrationStep4Fragment fragment;

	CountryClickListener(RegistrationStep4Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		String country = (String) fragment.countrySpinner.getSelectedItem();

		// The prompt row at position 0 maps to an empty code, so leaving the prompt selected fails
		// this check.
		if (country.length() > 0
				&& ((String) (fragment.countryCodes.get(country))).length() > 0) {

			// approved
			fragment.registrationData.countryCode = (String) fragment.countryCodes.get(country);

			// Save drop down selected item
			fragment.registrationData.countryPosition = fragment.countrySpinner.getSelectedItemPosition();

			// The city is stored as typed, with no check, even when it is empty.
			fragment.registrationData.city = fragment.cityField.getText()
					.toString();

			((RegistrationActivity) fragment.getActivity())
					.showFragment(RegistrationStep5Fragment
							.newInstance(fragment.registrationData));

		} else {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(R.string.no_country_alert),
					Toast.LENGTH_SHORT).show();
		}

	}
}
