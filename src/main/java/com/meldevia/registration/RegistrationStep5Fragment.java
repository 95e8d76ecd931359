/*
 * Fifth step, entering a password and its confirmation. PasswordClickListener checks both fields
 * and the email stored earlier, then saves the password and opens step six. On return, a saved
 * password is put back into the first field.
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
 * The fragment that contains the desired password information of the user part
 * and its inputs
 * 
 */
public class RegistrationStep5Fragment extends RegistrationStepFragment {

	UserRegistration registrationData;

	EditText passwordField;
	EditText confirmPasswordField;

	public static RegistrationStep5Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep5Fragment fragment = new RegistrationStep5Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step5);
		passwordField = (EditText) view
				.findViewById(R.id.registration_password);
		confirmPasswordField = (EditText) view
				.findViewById(R.id.registration_confirmPassword);
		button.setOnClickListener(new PasswordClickListener(this));
	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 5;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep5,
				container, false);
		setupViews(view);

		// Only the password field is refilled; the confirmation stays empty, so the user must
		// retype it to pass the equality check.
		if (registrationData.password != null && registrationData.password.length() > 0)
			passwordField.setText(registrationData.password);

		return view;
	}

}
