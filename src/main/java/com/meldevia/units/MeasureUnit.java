package com.meldevia.units;

/**
 * The unit an action is counted in.
 */
public enum MeasureUnit {
	UNIT,
	KILOS,
	LITRES
}
