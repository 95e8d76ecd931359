/*
 * Submits the collected registration from step seven. It saves the chosen gender, replaces the
 * form with the splash screen, recolors the status bar and starts the registration task.
 * RegistrationResultCallback handles the result and undoes these screen changes on failure.
 */
package com.meldevia.registration;

import android.os.Build;
import android.view.View;

import com.meldevia.network.tasks.RegistrationTask;
import com.meldevia.zerowasteappandroid.R;

class SubmitClickListener implements View.OnClickListener {

	final RegistrationStep7Fragment fragment;

	SubmitClickListener(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Toggling the gender buttons only changes the fragment's field; the value in the
		// registration data is written here.
		fragment.registrationData.gender = fragment.gender;

		fragment.registrationLayout.setVisibility(View.GONE);
		fragment.splashScreen.setVisibility(View.VISIBLE);

		// change status bar color
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			fragment.getActivity().getWindow()
					.setStatusBarColor(
							fragment.getResources().getColor(
									R.color.recycleColorPrimaryDark));
		}

		RegistrationTask registrationTask = new RegistrationTask(new RegistrationResultCallback(fragment));
		registrationTask.execute(fragment.getActivity(), fragment.registrationData);

	}
}
