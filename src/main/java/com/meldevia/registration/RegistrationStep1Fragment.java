/*
 * First registration step, showing the terms and a checkbox; its button checks acceptance through
 * TermsClickListener before opening step two. The registration data passed in through newInstance
 * is handed on unchanged, since this step stores nothing.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldevia.zerowasteappandroid.R;

/**
 * 
 * The fragment that contains the Terms and Conditions of the application usage
 * part and its inputs
 * 
 */
public class RegistrationStep1Fragment extends RegistrationStepFragment {

	UserRegistration registrationData;

	/**
	 * Attaches the shared registration data before the fragment is shown, so later steps receive
	 * the same object.
	 */
	public static RegistrationStep1Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep1Fragment fragment = new RegistrationStep1Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step1);
		// The inflated root is passed along so the listener can find the checkbox at click time.
		button.setOnClickListener(new TermsClickListener(this, view));
	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep1,
				container, false);
		setupViews(view);
		return view;
	}

}
