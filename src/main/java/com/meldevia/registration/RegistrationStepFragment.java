/*
 * Base class for the registration step fragments, each of which returns its position in the flow.
 */
package com.meldevia.registration;

import android.support.v4.app.Fragment;

public abstract class RegistrationStepFragment extends Fragment {

	public abstract int getStepNumber();

}
