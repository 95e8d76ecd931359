package com.meldevia.progress;

import java.util.Date;

/**
 * Saving amount for one category on one date.
 */
public class SavingsRecord {

    /**
     * Only category, total (from sourceTag), amount and date are set here; code and label keep
     * their defaults.
     */
    public SavingsRecord (int user, int record, int category, int sourceTag, float amount, Date date) {
        this.category = category;
        this.total = sourceTag;
        this.amount = amount;
        this.date = date;
    }
    public int code;
    public float amount;
    public final int category;
    public final int total;
    public final Date date;
    public String label;

}
