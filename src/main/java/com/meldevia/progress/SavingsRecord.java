package com.meldevia.progress;

import java.util.Date;

/**
 * Saving amount for one category on one date.
 */
public class SavingsRecord {

    /**
     * Only category, type, amount and date are set here; unitLabel and label keep their
     * defaults.
     */
    public SavingsRecord (int id, int userId, int category, int type, float amount, Date date) {
        this.category = category;
        this.type = type;
        this.amount = amount;
        this.date = date;
    }
    public int unitLabel;
    public float amount;
    public final int category;
    public final int type;
    public final Date date;
    public String label;

}
