/*
 * Handles a tap on one reuse action button by opening a quantity screen for that action. It
 * reaches the fragment and activity through the owning ButtonLayoutListener, puts the action's
 * title into the activity's title bar, and picks the imperial or metric equivalence from the
 * application's unit system before building a QuantitySelectionFragment.
 */
package com.meldevia.actions.reuse;

import android.view.View;

import com.meldevia.actions.QuantitySelectionFragment;
import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;

/**
 * The button click listener for reuse actions.
 * 
 */
class ButtonClickListener implements View.OnClickListener {
	final ButtonLayoutListener parent;
	final ActionEntry action;
	final ActionMeasure measure;

	ButtonClickListener(ButtonLayoutListener parent, ActionEntry action,
			ActionMeasure measure) {
		this.parent = parent;
		this.action = action;
		this.measure = measure;
	}

	/**
	 * Function called when the user clicks the button.
	 */
	@Override
	public void onClick(View view) {
		// popBackStack is queued, and the add committed below is queued after it, so an earlier
		// quantity screen on the back stack is removed before the new one appears.
		parent.fragment.getActivity().getSupportFragmentManager().popBackStack();
		final String actionTitle;
		int barEquivalence, metricBarEquivalence;
		actionTitle = parent.fragment.getResources().getString(action.titleResource);

		((AddReuseActionActivity) parent.fragment.getActivity())
				.updateSubtitle(actionTitle);

		metricBarEquivalence = action.metricEquivalence;

		// Only the value 9001 selects the imperial equivalence; any other unit system falls back
		// to the metric one.
		switch (((MeldeVia) parent.fragment.getActivity().getApplication())
				.getUnitSystem()) {
		case 9001:
			barEquivalence = action.imperialEquivalence;
			break;
		default:
			barEquivalence = metricBarEquivalence;
			break;
		}

		// addToBackStack lets the back press, handled by AddReuseActionActivity, pop this screen
		// again.
		parent.fragment
				.getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.add(
						R.id.container,
						QuantitySelectionFragment.newInstance(
								action.secondDrawable, actionTitle,
								measure.nameResource, 2, action.id, barEquivalence))
				.addToBackStack(null).commit();
	}
}
