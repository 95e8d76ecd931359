/*
 * Last step, choosing a gender and submitting. Three image buttons act as a toggle group, each
 * listener setting gender and moving the highlight. SubmitClickListener copies gender into the
 * shared data, swaps the form for the activity's splash screen and starts the registration
 * request. Its RegistrationResultCallback uses tracker, splashScreen and registrationLayout from
 * this fragment. LoadingLayoutListener positions the splash screen's loading text once layout is
 * done.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.meldevia.zerowasteappandroid.R;

/**
 * 
 * The fragment that contains the gender information of the user part and its
 * inputs
 * 
 */
public class RegistrationStep7Fragment extends RegistrationStepFragment {

	UserRegistration registrationData;
	/**
	 * Starts as 'M' ('F' or 'O' when pre-filled so), so submitting without tapping a gender
	 * button stores the highlighted one.
	 */
	char gender = 'M';

	ImageButton maleButton;
	ImageButton femaleButton;
	ImageButton otherButton;
	/**
	 * Created in onCreateView and used by RegistrationResultCallback to report the outcome.
	 */
	Tracker tracker;

	public static RegistrationStep7Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep7Fragment fragment = new RegistrationStep7Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step7);
		button.setOnClickListener(new SubmitClickListener(this));

		// Handle toggle group of gender
		maleButton = (ImageButton) view.findViewById(R.id.registration_male);
		femaleButton = (ImageButton) view
				.findViewById(R.id.registration_female);
		otherButton = (ImageButton) view.findViewById(R.id.registration_other);

		maleButton.setOnClickListener(new MaleClickListener(this));
		femaleButton.setOnClickListener(new FemaleClickListener(this));
		otherButton.setOnClickListener(new OtherClickListener(this));

	}

	/**
	 * Both belong to the activity's layout rather than this fragment's view, and they are toggled
	 * during submission.
	 */
	RelativeLayout splashScreen;
	LinearLayout registrationLayout;

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 7;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep7,
				container, false);

		// Obtain a Tracker instance.
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
		tracker = analytics.newTracker(R.xml.global_tracker);

		tracker.a("RegistrationStep7Fragment");

		// Looked up on the activity, so the activity layout must contain these ids when this runs.
		registrationLayout = (LinearLayout) getActivity().findViewById(
				R.id.registrationLayout);
		splashScreen = (RelativeLayout) getActivity().findViewById(
				R.id.splashScreen);
		
		// Registered before layout completes, so the loading text can be placed using the measured
		// form height.
		splashScreen.getViewTreeObserver().addOnGlobalLayoutListener(
				new LoadingLayoutListener(this));

		setupViews(view);

		// Restores an earlier choice; with no saved value, or a saved 'M', the default gender and
		// highlight are kept.
		if (registrationData.gender != null && registrationData.gender == 'F') {
			gender = 'F';
			maleButton.setBackgroundResource(0);
			otherButton.setBackgroundResource(0);
			femaleButton.setBackgroundResource(R.drawable.genderborder);
		} else if (registrationData.gender != null && registrationData.gender == 'O') {
			gender = 'O';
			maleButton.setBackgroundResource(0);
			femaleButton.setBackgroundResource(0);
			otherButton.setBackgroundResource(R.drawable.genderborder);
		}

		return view;
	}

}
