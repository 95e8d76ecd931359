/*
 * Third step, collecting first and last names. NameClickListener validates both and writes them
 * into the shared registration data before opening step four. On return, saved names are restored
 * into their fields.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meldevia.zerowasteappandroid.R;

/**
 * 
 * The fragment that contains the name and surname information of the user part
 * and its inputs
 * 
 */
public class RegistrationStep3Fragment extends RegistrationStepFragment {

	/**
	 * Assigned in setupViews and read by NameClickListener when the button is clicked.
	 */
	EditText firstNameField;
	EditText lastNameField;

	UserRegistration registrationData;

	public static RegistrationStep3Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep3Fragment fragment = new RegistrationStep3Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step3);
		firstNameField = (EditText) view
				.findViewById(R.id.registration_firstName);
		lastNameField = (EditText) view
				.findViewById(R.id.registration_lastName);
		button.setOnClickListener(new NameClickListener(this));
	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep3,
				container, false);
		setupViews(view);
		
		// Runs after setupViews, which assigns the fields. Null or empty saved values leave a
		// field untouched, and each name is restored on its own.
		if (registrationData.firstName != null && registrationData.firstName.length() > 0)
			firstNameField.setText(registrationData.firstName);

		if (registrationData.lastName != null && registrationData.lastName.length() > 0)
			lastNameField.setText(registrationData.lastName);

		return view;
	}

}
