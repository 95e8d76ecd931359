package com.meldevia.units;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.catalog.RecycleActions;
import com.meldevia.catalog.ReduceActions;
import com.meldevia.catalog.ReuseActions;
import com.meldevia.zerowasteappandroid.R;

import java.util.List;

/**
 * Looks up catalog actions by id and the measure of each unit.
 */
public class ActionDetailsProvider {
	private static final List[] catalogs = { RecycleActions.recycleActions, ReuseActions.reuseActions, ReduceActions.reduceActions };

	/**
	 * @return the action with this id from any catalog, or null when there is none.
	 */
	public static ActionEntry getAction(int id) {
		for (List catalog : catalogs) {
			for (Object entry : catalog) {
				if (((ActionEntry) entry).id == id) {
					return (ActionEntry) entry;
				}
			}
		}
		return null;
	}

	/**
	 * @return the measure of a unit; its nameResource is the unit's name.
	 */
	public static ActionMeasure getMeasure(MeasureUnit unit) {
		switch (unit) {
		case KILOS:
			return new ActionMeasure(unit, R.string.unit_kilos, 1, 1);
		case LITRES:
			return new ActionMeasure(unit, R.string.unit_litres, 1, 1);
		default:
			return new ActionMeasure(unit, R.string.unit_unit, 1, 1);
		}
	}
}
