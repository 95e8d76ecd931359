/*
 * Defines the fixed catalog of reuse actions, a static, fixed-size raw list of three ActionEntry
 * objects that ButtonLayoutListener walks to set up the reuse screen's buttons.
 */
package com.meldevia.catalog;

import com.meldevia.units.MeasureUnit;
import com.meldevia.zerowasteappandroid.R;

import java.util.Arrays;
import java.util.List;

/**
 * A static class that holds a catalog of actions that can be done in the app
 * for the Reuse category.
 * 
 */
public class ReuseActions {
	/**
	 * Entry order sets the layout: ButtonLayoutListener puts even indexes in the left column and
	 * odd ones in the right, so books and magazines (20001) is left, clothes (20000) right, and
	 * "other" at index 2, with -1 in its last two slots, left again. The books-and-magazines
	 * button is also the reference view whose measured size every button copies.
	 */
	public static final List reuseActions = Arrays.asList(
			new ActionEntry(20001, R.string.reuse_books_magazines,
					MeasureUnit.UNIT, R.id.action_reuse_booksmagazines_text,
					R.id.reuse_booksmagazines_button,
					R.drawable.booksmagazines, R.drawable.booksmagazines2,
					R.string.reuse_books_magazines_metric_equivalence,
					R.string.reuse_books_magazines_imperial_equivalence),
			new ActionEntry(20000, R.string.reuse_clothes, MeasureUnit.UNIT,
					R.id.action_reuse_clothes_text,
					R.id.reuse_clothes_button, R.drawable.clothesbar,
					R.drawable.clothes2,
					R.string.reuse_clothes_metric_equivalence,
					R.string.reuse_clothes_imperial_equivalence),
			new ActionEntry(20002, R.string.reuse_other, MeasureUnit.UNIT,
					R.id.action_reuse_other_text,
					R.id.reuse_other_button, R.drawable.
							reuseother,
					R.drawable.reuseother2, -1, -1));

}
