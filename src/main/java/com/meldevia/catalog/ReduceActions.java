/*
 * Defines the fixed catalog of reduce actions as a static, fixed-size raw list of five ActionEntry
 * objects with ids 10000 to 10004, each measured in MeasureUnit.UNIT; callers cast its elements to
 * ActionEntry.
 */
package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;
import com.meldevia.zerowasteappandroid.R;

import java.util.Arrays;
import java.util.List;

/**
 * A static class that holds a catalog of actions that can be done in the app
 * for the Reduce category.
 * 
 */
public class ReduceActions {
	/**
	 * The plastic bottles entry shares the plasticbottles drawable with the recycle catalog but
	 * pairs it with its own plasticbottles_reduce2 drawable. Only the "other" entry passes -1 in
	 * the last two slots, where the rest pass equivalence string resources.
	 */
	public static final List reduceActions = Arrays.asList(
			new ActionEntry(10000, R.string.reduce_plastic_bags,
					MeasureUnit.UNIT, R.id.action_reduce_plastic_bags_text,
					R.id.reduce_plastic_bags_button, R.drawable.plasticbags,
					R.drawable.plasticbags2,
					R.string.reduce_plastic_bags_metric_equivalence,
					R.string.reduce_plastic_bags_imperial_equivalence),
			new ActionEntry(10001, R.string.reduce_straws, MeasureUnit.UNIT,
					R.id.action_reduce_straws_button_text,
					R.id.reduce_straws_button, R.drawable.straws,
					R.drawable.straws2,
					R.string.reduce_straws_metric_equivalence,
					R.string.reduce_straws_imperial_equivalence),
			new ActionEntry(10002, R.string.reduce_plastic_cups,
					MeasureUnit.UNIT, R.id.action_reduce_plastic_cups_text,
					R.id.reduce_plastic_cups_button, R.drawable.plasticcups,
					R.drawable.plasticcups2,
					R.string.reduce_plastic_cups_metric_equivalence,
					R.string.reduce_plastic_cups_imperial_equivalence),
			new ActionEntry(10003, R.string.reduce_plastic_bottles,
					MeasureUnit.UNIT,
					R.id.action_reduce_plastic_bottles_button_text,
					R.id.reduce_plastic_bottles_button,
					R.drawable.plasticbottles,
					R.drawable.plasticbottles_reduce2,
					R.string.reduce_plastic_bottles_metric_equivalence,
					R.string.reduce_plastic_bottles_imperial_equivalence),
			new ActionEntry(10004, R.string.reduce_other, MeasureUnit.UNIT,
					R.id.action_reduce_other_text,
					R.id.reduce_other_button, R.drawable.reduceother,
					R.drawable.reduceother2, -1, -1));
}
