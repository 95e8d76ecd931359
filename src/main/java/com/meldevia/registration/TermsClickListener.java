/*
 * Opens step two only when the terms checkbox on step one is ticked; otherwise it shows a short
 * alert and the user stays on the step.
 */
package com.meldevia.registration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;

class TermsClickListener implements View.OnClickListener {

	final RegistrationStep1Fragment fragment;
	final View view;

	TermsClickListener(RegistrationStep1Fragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {

		// The checkbox is looked up in the view given at construction, not in the clicked button
		// v.
		CheckBox termsCheckBox = (CheckBox) view
				.findViewById(R.id.checkBoxTerms);
		if (termsCheckBox.isChecked()) {
			((RegistrationActivity) fragment.getActivity())
					.showFragment(RegistrationStep2Fragment
							.newInstance(fragment.registrationData));
		} else
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(
							R.string.responsibility_term_error),
					Toast.LENGTH_SHORT).show();

	}
}
