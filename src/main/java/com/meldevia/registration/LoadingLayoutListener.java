/*
 * Positions the loading text on the step-seven splash screen once layout sizes are known. It
 * places the text centered at the bottom, with a margin derived from the form's height.
 */
package com.meldevia.registration;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevia.zerowasteappandroid.R;

class LoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RegistrationStep7Fragment fragment;

	LoadingLayoutListener(RegistrationStep7Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Change margin of loading text view and remove self
		TextView loadingText = (TextView) fragment.splashScreen.findViewById(R.id.loadingTextView);

		// Measured height is only valid after layout. For example, a 690-pixel form gives a bottom
		// margin of 100 pixels.
		int marginHeight = (int) (fragment.registrationLayout
				.getMeasuredHeight() / 6.9);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(0, 0, 0, marginHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		loadingText.setLayoutParams(params);
		
		// Unregistering makes this run once; otherwise every later layout pass would rebuild the
		// params again.
		fragment.splashScreen.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
	}
}
