/*
 * Receives the result of the email availability check started on step two and either advances to
 * step three or shows a toast naming the problem. API_FALSE is the only status that advances,
 * while API_TRUE shows the email-exists error. Every other branch leaves the user on step two.
 */
package com.meldevia.registration;

import android.widget.Toast;

import com.meldevia.callbacks.StatusCallback;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.RegistrationActivity;
import com.meldevia.zwaapi.ApiStatus;

public class EmailCheckListener implements StatusCallback {

	final RegistrationStep2Fragment fragment;

	public EmailCheckListener(RegistrationStep2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStatus(ApiStatus status) {

		// The email is written into the registration data only here, once the server has answered
		// that the address is free.
		if (status == ApiStatus.API_FALSE) {
			fragment.registrationData.email = fragment.emailField.getText()
					.toString();
			((RegistrationActivity) fragment.getActivity())
					.showFragment(RegistrationStep3Fragment
							.newInstance(fragment.registrationData));
		} else if (status == ApiStatus.NO_NETWORK) {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(R.string.no_network_error),
					Toast.LENGTH_SHORT).show();
		} else if (status == ApiStatus.INVALID_RESPONSE) {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(
							R.string.invalid_response_error),
					Toast.LENGTH_SHORT).show();
		} else if (status == ApiStatus.NEED_UPDATE) {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.need_update_error),
					Toast.LENGTH_SHORT).show();
		} else if (status == ApiStatus.API_TRUE) {
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.email_exists_error),
					Toast.LENGTH_SHORT).show();

		} else {
			// Any status not matched above, including null, ends up with the generic error.
			Toast.makeText(
					fragment.getActivity(),
					fragment.getActivity().getString(R.string.unknown_error),
					Toast.LENGTH_SHORT).show();
		}

	}

}
