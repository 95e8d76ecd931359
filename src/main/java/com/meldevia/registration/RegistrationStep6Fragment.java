/*
 * Sixth step, choosing a birth date with a DatePicker. BirthdateClickListener validates and stores
 * the date before opening step seven. The picker starts fifteen years back, or at a previously
 * saved date when one exists.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.meldevia.zerowasteappandroid.R;

import java.util.Calendar;

/**
 * 
 * The fragment that contains the age information of the user part and its
 * inputs
 * 
 */
public class RegistrationStep6Fragment extends RegistrationStepFragment {

	UserRegistration registrationData;
	DatePicker datePicker;

	public static RegistrationStep6Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep6Fragment fragment = new RegistrationStep6Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step6);
		datePicker = (DatePicker) view.findViewById(R.id.registration_datePicker);
		button.setOnClickListener(new BirthdateClickListener(this));
	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 6;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep6,
				container, false);
		
		setupViews(view);
		
		int year = Calendar.getInstance().get(Calendar.YEAR);

		// Month 0 is January in DatePicker, so the default is 1 January of the year fifteen years
		// before the current one.
		datePicker.updateDate(year - 15, 0, 1);
		
		// Stored fields use 0 for unset, and any zero keeps the default. The month is stored
		// 1-based and turned back into the picker's 0-based month, so 12 becomes 11.
		if (registrationData.birthDay != 0 && registrationData.birthMonth != 0
				&& registrationData.birthYear != 0) {
			datePicker.updateDate(registrationData.birthYear,
					registrationData.birthMonth - 1, registrationData.birthDay);
		}

		return view;
	}

}
