package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;

/**
 * Class that holds some information about action units.
 * 
 */
public class ActionMeasure {
	public final MeasureUnit unit;
	/**
	 * Passed to the quantity selection screen when an action is picked.
	 */
	public final int amount;
	public final int factor;

	public ActionMeasure(MeasureUnit unit, int amount, int start, int factor) {
		this.unit = unit;
		this.amount = amount;
		this.factor = factor;
	}
}
