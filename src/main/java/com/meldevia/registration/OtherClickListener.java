/*
 * Marks other as the chosen gender on step seven and highlights its button while clearing the
 * other two; the value is saved only on submit.
 */
package com.meldevia.registration;

import android.view.View;

import com.meldevia.zerowasteappandroid.R;

class OtherClickListener implements View.OnClickListener {
	
	final RegistrationStep7Fragment fragment;

	OtherClickListener(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {

		// Remove background color of other two buttons
		fragment.gender = 'O';
		// Resource 0 removes the background.
		fragment.maleButton.setBackgroundResource(0);
		fragment.femaleButton.setBackgroundResource(0);

		// Set clicked button
		v.setBackgroundResource(R.drawable.genderborder);
	}
}
