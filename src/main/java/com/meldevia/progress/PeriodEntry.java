/*
 * Immutable figure for one category and one period; category codes 1 to 5 pick the card's icon,
 * unit and caption.
 */
package com.meldevia.progress;

public class PeriodEntry {
    public final int category;
    public final float amount;
    public final Period period;

    public PeriodEntry(int category, float amount, Period period) {
        this.category = category;
        this.amount = amount;
        this.period = period;
    }
}
