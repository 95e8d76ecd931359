/*
 * Marks female as the chosen gender on step seven and highlights its button while clearing the
 * other two; the value is saved only on submit.
 */
package com.meldevia.registration;

import android.view.View;

import com.meldevia.zerowasteappandroid.R;

class FemaleClickListener implements View.OnClickListener {
	
	final RegistrationStep7Fragment fragment;

	FemaleClickListener(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Remove background color of other two buttons
		fragment.gender = 'F';
		// Resource 0 removes the background.
		fragment.maleButton.setBackgroundResource(0);
		fragment.otherButton.setBackgroundResource(0);

		// Set clicked button
		v.setBackgroundResource(R.drawable.genderborder);
	}
}
