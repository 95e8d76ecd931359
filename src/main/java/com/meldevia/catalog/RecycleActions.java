/*
 * Defines the fixed catalog of recycling actions as one static list of ActionEntry objects, built
 * when the class loads. Each entry binds an id in the 30000 range, a title string, a MeasureUnit,
 * the ids of its caption and button views, two drawables, and two equivalence string resources.
 * The list comes from Arrays.asList, so it has a fixed size and cannot be added to or shortened;
 * it is a raw List, so readers cast each element to ActionEntry.
 */
package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;
import com.meldevia.zerowasteappandroid.R;

import java.util.Arrays;
import java.util.List;

/**
 * A static class that holds a catalog of actions that can be done in the app
 * for the Recycle category.
 * 
 */
public class RecycleActions {
	/**
	 * The ids are not contiguous (30004, 30008 and 30009 are absent), so an entry's id cannot be
	 * derived from its position in the list. Thin cardboards, white paper and the "other" entry
	 * pass -1 in the last two slots, where the other entries pass equivalence string resources.
	 * Units vary: most entries count in UNIT, while cardboard, newspaper, paper and plastic film
	 * use KILOS and cooking oil uses LITRES.
	 */
	public static final List recycleActions = Arrays
			.asList(
					new ActionEntry(30000, R.string.recycle_milk_cartons,
							MeasureUnit.UNIT,
							R.id.action_recycle_milk_cartons_text,
							R.id.recycle_milk_cartons_button,
							R.drawable.milkcartons, R.drawable.milkcartons2,
							R.string.recycle_milk_cartons_metric_equivalence,
							R.string.recycle_milk_cartons_imperial_equivalence),
					new ActionEntry(30001, R.string.recycle_electronics,
							MeasureUnit.UNIT,
							R.id.action_recycle_electronics_button_text,
							R.id.recycle_electronics_button,
							R.drawable.electronics, R.drawable.electronics2,
							R.string.recycle_electronics_metric_equivalence,
							R.string.recycle_electronics_imperial_equivalence),
					new ActionEntry(30002, R.string.recycle_thin_cardboards,
							MeasureUnit.KILOS, R.id.action_recycle_thin_cardboards_text,
							R.id.recycle_thin_cardboards_button,
							R.drawable.thincardboards,
							R.drawable.thincardboards2, -1, -1),
					new ActionEntry(30003, R.string.recycle_plastic_bottles,
							MeasureUnit.UNIT,
							R.id.action_recycle_plastic_bottles_button_text,
							R.id.recycle_plastic_bottles_button,
							R.drawable.plasticbottles,
							R.drawable.plasticbottles2,
							R.string.recycle_plastic_bottles_metric_equivalence,
							R.string.recycle_plastic_bottles_imperial_equivalence),
					new ActionEntry(30005, R.string.recycle_styrofoam, MeasureUnit.UNIT,
							R.id.action_recycle_styrofoam_text,
							R.id.recycle_styrofoam_button,
							R.drawable.styrofoam, R.drawable.styrofoam2,
							R.string.recycle_styrofoam_metric_equivalence,
							R.string.recycle_styrofoam_imperial_equivalence),
					new ActionEntry(30006, R.string.recycle_newspaper,
							MeasureUnit.KILOS,
							R.id.action_recycle_newspaper_button_button_text,
							R.id.recycle_newspaper_button,
							R.drawable.newspaper, R.drawable.newspaper2,
							R.string.recycle_newspaper_metric_equivalence,
							R.string.recycle_newspaper_imperial_equivalence),
					new ActionEntry(30007, R.string.recycle_light_bulbs, MeasureUnit.UNIT,
							R.id.action_recycle_lightbulbs_button_text,
							R.id.recycle_lightbulbs_button,
							R.drawable.lightbulbs, R.drawable.lightbulbs2,
							R.string.recycle_light_bulbs_metric_equivalence,
							R.string.recycle_light_bulbs_imperial_equivalence),
					new ActionEntry(30010, R.string.recycle_aluminium_cans,
							MeasureUnit.UNIT,
							R.id.action_recycle_aluminium_cans_button_text,
							R.id.recycle_aluminium_cans_button,
							R.drawable.aluminiumcans,
							R.drawable.aluminiumcans2,
							R.string.recycle_aluminium_cans_metric_equivalence,
							R.string.recycle_aluminium_cans_imperial_equivalence),
					new ActionEntry(30011, R.string.recycle_metal_cans,
							MeasureUnit.UNIT,
							R.id.action_recycle_metal_cans_text,
							R.id.recycle_metal_cans_button,
							R.drawable.metalcans, R.drawable.metalcans2,
							R.string.recycle_metal_cans_metric_equivalence,
							R.string.recycle_metal_cans_imperial_equivalence),
					new ActionEntry(30012, R.string.recycle_cooking_oil,
							MeasureUnit.LITRES,
							R.id.action_recycle_cooking_oil_button_text,
							R.id.recycle_cooking_oil_button,
							R.drawable.cookingoil, R.drawable.cookingoil2,
							R.string.recycle_cooking_oil_metric_equivalence,
							R.string.recycle_cooking_oil_imperial_equivalence),
					new ActionEntry(30013, R.string.recycle_white_paper, MeasureUnit.KILOS,
							R.id.action_recycle_white_paper_button_text,
							R.id.recycle_white_paper_button,
							R.drawable.whitepaper, R.drawable.whitepaper2, -1, -1),
					new ActionEntry(30014, R.string.recycle_cardboards,
							MeasureUnit.KILOS, R.id.action_recycle_cardboards_button_text,
							R.id.recycle_cardboards_button,
							R.drawable.cardboards, R.drawable.cardboards2,
							R.string.recycle_cardboards_metric_equivalence,
							R.string.recycle_cardboards_imperial_equivalence),
					new ActionEntry(30015, R.string.recycle_batteries,
							MeasureUnit.UNIT, R.id.action_recycle_batteries_text,
							R.id.recycle_batteries_button,
							R.drawable.batteries, R.drawable.batteries2,
							R.string.recycle_batteries_metric_equivalence,
							R.string.recycle_batteries_imperial_equivalence),
					new ActionEntry(30016, R.string.recycle_hard_plastic,
							MeasureUnit.UNIT,
							R.id.action_recycle_hard_plastics_button_text,
							R.id.recycle_hard_plastics_button,
							R.drawable.hardplastics, R.drawable.hardplastics2,
							R.string.recycle_hard_plastic_metric_equivalence,
							R.string.recycle_hard_plastic_imperial_equivalence),
					new ActionEntry(30017, R.string.recycle_plastic_film,
							MeasureUnit.KILOS,
							R.id.action_recycle_plastic_films_button_text,
							R.id.recycle_plastic_films_button,
							R.drawable.plasticfilms, R.drawable.plasticfilms2,
							R.string.recycle_plastic_film_metric_equivalence,
							R.string.recycle_plastic_film_imperial_equivalence),
					new ActionEntry(30018, R.string.recycle_pvc,
							MeasureUnit.UNIT, R.id.action_recycle_pvc_button_text,
							R.id.recycle_pvc_button, R.drawable.pvc,
							R.drawable.pvc2, R.string.recycle_pvc_metric_equivalence,
							R.string.recycle_pvc_imperial_equivalence),
					new ActionEntry(30019, R.string.recycle_glass, MeasureUnit.UNIT,
							R.id.action_recycle_glass_text,
							R.id.recycle_glass_button, R.drawable.glass,
							R.drawable.glass2,
							R.string.recycle_glass_metric_equivalence,
							R.string.recycle_glass_imperial_equivalence),
					new ActionEntry(30020,
							R.string.recycle_other, MeasureUnit.UNIT,
							R.id.action_recycle_other_button_button_text,
							R.id.recycle_other_button, R.drawable.
									recycleother,
							R.drawable.recycleother2, -1, -1));
}
