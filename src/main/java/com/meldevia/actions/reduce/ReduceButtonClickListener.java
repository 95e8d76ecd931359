package com.meldevia.actions.reduce;

import android.view.View;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.actions.QuantitySelectionFragment;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;

/**
 * Opens the quantity screen for one reduce action and puts the action title in the toolbar.
 */
class ReduceButtonClickListener implements android.view.View.OnClickListener {
	final ReduceButtonLayoutListener layoutListener;
	final ActionEntry entry;
	final ActionMeasure details;
	
	ReduceButtonClickListener(final ReduceButtonLayoutListener layout, final ActionEntry actionEntry, final ActionMeasure actionDetails) {
		super();
		layoutListener = layout;
		entry = actionEntry;
		details = actionDetails;
	}
	@Override
	public void onClick(View arg0) {
		layoutListener.fragment.i().f()
				.c();
		String actionTitle = layoutListener.fragment.j().getString(entry.titleResource);
		
		// Metric comment by default
		int commentResource = entry.metricQuantity;
						
		// Reference to the global unit system, 9001 denotes the imperial system
		MeldeVia app = (MeldeVia)layoutListener.fragment.i().getApplication();
		// Only 9001 switches to imperial text. Every other value keeps entry.metricQuantity.
		if (app.getUnitSystem() == 9001) {
			commentResource = entry.imperialQuantity;
		}
		
		((AddReduceActionActivity) layoutListener.fragment.i()).updateTitle(actionTitle);
		// Same argument order as the compost and dispose screens, with details.amount where they
		// pass R.string.unit_kilos. Reduce passes 3 where recycle passes 1.
		layoutListener.fragment.i().f()
				.a()
				.a(R.id.container,
						QuantitySelectionFragment.newInstance(
							entry.drawableResource,
							layoutListener.fragment.j().getString(entry.titleResource), 
							details.amount, 3,
							entry.maxQuantity, commentResource)
						)
				.a((String) null).a();
	}

}
