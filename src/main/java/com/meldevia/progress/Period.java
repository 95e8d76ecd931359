/*
 * The period lengths a figure can cover; a card click steps DAY, WEEK, MONTH, YEAR, then back.
 */
package com.meldevia.progress;

public enum Period {
    DAY, WEEK, MONTH, YEAR
}
