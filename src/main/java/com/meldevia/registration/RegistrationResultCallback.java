/*
 * Handles the outcome of the registration request sent from step seven. On success it reports to
 * the analytics tracker, opens the home screen and closes the registration activity. Any other
 * status undoes what SubmitClickListener did to the screen by restoring the status bar and the
 * form. It then reports the error kind to the tracker and shows a dialog with a matching message.
 */
package com.meldevia.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.google.android.gms.analytics.l;
import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiStatus;

/**
 * The callback class that handles the result of the registration operation
 * 
 */
public class RegistrationResultCallback implements StatusCallback {

	final RegistrationStep7Fragment fragment;

	public RegistrationResultCallback(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStatus(ApiStatus status) {

		if (status == ApiStatus.API_TRUE) {

			fragment.tracker
					.send(new l()
							.a("Registration")
							.b("Registered")
							.c("Success")
							.a());

			Intent intent = new Intent(fragment.getActivity(),
					HomeActivity.class);
			// Finishing the activity after starting the home screen removes registration from the
			// back stack, so Back does not return to the form.
			fragment.startActivity(intent);

			// finish activity
			fragment.getActivity().finish();

		} else {

			// change status bar color
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Resets the status bar color that SubmitClickListener changed. setStatusBarColor
				// exists only from API level 21, hence the version check.
				fragment.getActivity()
						.getWindow()
						.setStatusBarColor(
								fragment.getResources().getColor(
										R.color.primaryRegistrationColorDark));
			}

			// Swaps the splash screen back for the form, so the entered data is still there for
			// another submit.
			fragment.splashScreen.setVisibility(View.GONE);
			fragment.registrationLayout.setVisibility(View.VISIBLE);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragment.getActivity());
			builder.setTitle(fragment.getActivity().getString(
					R.string.title_error));

			String message;

			if (status == ApiStatus.NO_NETWORK) {
				fragment.tracker.send(new l().a("Error").b("Registration")
						.c("NoNetwork").a());
				message = fragment.getActivity().getString(
						R.string.no_network_error_registration);
			} else if (status == ApiStatus.INVALID_RESPONSE) {
				fragment.tracker.send(new l().a("Error").b("Registration")
						.c("InvalidResponse").a());
				message = fragment.getActivity().getString(
						R.string.invalid_response_error_registration);
			} else if (status == ApiStatus.NEED_UPDATE) {
				fragment.tracker.send(new l().a("Error")
						.b("Registration").c("NeedUpdate").a());
				// This case reuses the general update message rather than a registration-specific
				// one.
				message = fragment.getActivity().getString(
						R.string.need_update_error);
			} else {
				// API_FALSE, null and any other unmatched status fall into this branch.
				fragment.tracker.send(new l().a("Error")
						.b("Registration").c("UnknownError").a());
				message = fragment.getActivity().getString(
						R.string.unknown_error_registration);
			}

			// Not cancelable, so Back or an outside tap does not dismiss it; only the close button
			// does, through DialogCloseListener.
			builder.setMessage(message)
					.setCancelable(false)
					.setNeutralButton(
							fragment.getActivity().getString(R.string.close),
							new DialogCloseListener(this));

			AlertDialog alert = builder.create();

			alert.show();

		}

	}

}
