/*
 * Immutable record of one catalog action: its id, title string resource, MeasureUnit, the view ids
 * of its label and grid button, two drawable resources and two equivalence values. Every field is
 * final and set once, in the parameter order the catalogs pass them.
 */
package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;

/**
 * One action of a catalog, in the constructor order the catalogs use.
 */
public class ActionEntry {
	public final int id;
	public final int titleResource;
	public final MeasureUnit unit;
	public final int textViewId;
	public final int buttonId;
	public final int thumbnailResource;
	public final int secondDrawable;
	public final int metricEquivalence;
	public final int imperialEquivalence;

	/**
	 * Arguments are positional and mostly int, so two swapped values still compile; keep this
	 * order in step with every catalog list.
	 */
	public ActionEntry(int id, int titleResource, MeasureUnit unit, int textViewId, int buttonId,
			int thumbnailResource, int secondDrawable, int metricEquivalence, int imperialEquivalence) {
		this.id = id;
		this.titleResource = titleResource;
		this.unit = unit;
		this.textViewId = textViewId;
		this.buttonId = buttonId;
		this.thumbnailResource = thumbnailResource;
		this.secondDrawable = secondDrawable;
		this.metricEquivalence = metricEquivalence;
		this.imperialEquivalence = imperialEquivalence;
	}
}
