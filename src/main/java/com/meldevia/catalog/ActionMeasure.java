package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;

/**
 * Class that holds some information about action units.
 * 
 */
public class ActionMeasure {
	public final MeasureUnit unit;
	/**
	 * The unit's name resource, passed to the quantity selection screen as its unit when an action
	 * is picked.
	 */
	public final int nameResource;
	public final int factor;

	public ActionMeasure(MeasureUnit unit, int nameResource, int start, int factor) {
		this.unit = unit;
		this.nameResource = nameResource;
		this.factor = factor;
	}
}
