/*
 * Marks male as the chosen gender on step seven and highlights its button while clearing the other
 * two; the value is saved only on submit.
 */
package com.meldevia.registration;

import android.view.View;

import com.meldevia.zerowasteappandroid.R;

class MaleClickListener implements View.OnClickListener {
	
	final RegistrationStep7Fragment fragment;

	MaleClickListener(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Remove background color of other two buttons
		fragment.gender = 'M';
		// Resource 0 removes the background.
		fragment.femaleButton.setBackgroundResource(0);
		fragment.otherButton.setBackgroundResource(0);

		// Set clicked button
		v.setBackgroundResource(R.drawable.genderborder);

	}
}
