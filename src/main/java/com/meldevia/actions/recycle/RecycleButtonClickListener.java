package com.meldevia.actions.recycle;

import android.view.View;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.actions.QuantitySelectionFragment;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;

/**
 * Opens the quantity screen for one recycle action and puts the action title in the toolbar.
 */
class RecycleButtonClickListener implements View.OnClickListener {
	final RecycleButtonLayoutListener layoutListener;
	final ActionEntry entry;
	final ActionMeasure details;
	
	RecycleButtonClickListener(final RecycleButtonLayoutListener layout, final ActionEntry actionEntry, final ActionMeasure actionDetails) {
		super();
		layoutListener = layout;
		entry = actionEntry;
		details = actionDetails;
	}
	@Override
	public void onClick(View arg0) {
		layoutListener.fragment.getActivity().getSupportFragmentManager()
				.popBackStack();
		String actionTitle = layoutListener.fragment.getResources().getString(entry.titleResource);
		
		// Metric comment by default
		int commentResource = entry.metricEquivalence;
						
		// Reference to the global unit system, 9001 denotes the imperial system
		MeldeVia app = (MeldeVia)layoutListener.fragment.getActivity().getApplication();
		// Only 9001 switches to imperial text. Every other value keeps entry.metricEquivalence.
		if (app.getUnitSystem() == 9001) {
			commentResource = entry.imperialEquivalence;
		}
		
		((AddRecycleActionActivity) layoutListener.fragment.getActivity()).updateTitle(actionTitle);
		// Same argument order as the compost and dispose screens, with details.nameResource
		// where they pass R.string.unit_kilos. Recycle passes 1 where reduce passes 3.
		layoutListener.fragment.getActivity().getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container,
						QuantitySelectionFragment.newInstance(
							entry.secondDrawable,
							layoutListener.fragment.getResources().getString(entry.titleResource), 
							details.nameResource, 1,
							entry.id, commentResource)
						)
				.addToBackStack(null).commit();
	}

}
