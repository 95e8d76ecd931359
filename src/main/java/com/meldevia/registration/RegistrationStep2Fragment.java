/*
 * Second step, collecting the email. EmailClickListener validates the address and starts the
 * availability check, keeping the task in emailCheckTask. The result reaches EmailCheckListener,
 * which stores the email and opens step three. When the user returns to this step, a previously
 * stored email is put back into the field.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meldevia.network.tasks.EmailCheckTask;
import com.meldevia.zerowasteappandroid.R;

/**
 * 
 * The fragment that contains the email information of the user part and its
 * inputs
 * 
 */
public class RegistrationStep2Fragment extends RegistrationStepFragment {

	EditText emailField;
	UserRegistration registrationData;
	/**
	 * Replaced by EmailClickListener each time a new check starts.
	 */
	EmailCheckTask emailCheckTask;

	public static RegistrationStep2Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep2Fragment fragment = new RegistrationStep2Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {

		Button button = (Button) view.findViewById(R.id.button_step2);
		emailField = (EditText) view.findViewById(R.id.registration_email);
		button.setOnClickListener(new EmailClickListener(this));
	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep2,
				container, false);
		setupViews(view);

		// setupViews must run first because it assigns emailField; the null and empty checks leave
		// the field blank on a first visit.
		if (registrationData.email != null && registrationData.email.length() > 0)
			emailField.setText(registrationData.email);

		return view;
	}

}
