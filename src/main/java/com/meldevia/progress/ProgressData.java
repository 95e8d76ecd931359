/*
 * Response payload holding one list per period. Each add method wraps its category and amount in a
 * PeriodEntry tagged with that list's period, so entries added through them match the list they
 * sit in. ProgressCallback builds the cards from these lists, and CardClickListener looks up other
 * periods in them.
 */
package com.meldevia.progress;

import com.meldevia.zwaapi.ApiPayload;

import java.util.ArrayList;
import java.util.List;

public class ProgressData implements ApiPayload {
    public final List dailyEntries = new ArrayList();
    public final List weeklyEntries = new ArrayList();
    public final List monthlyEntries = new ArrayList();
    public final List yearlyEntries = new ArrayList();

    public void addDaily(int category, float amount) {
        PeriodEntry day = new PeriodEntry(category, amount, Period.DAY);
        dailyEntries.add(day);
    }
    public void addWeekly(int category, float amount) {
        PeriodEntry week = new PeriodEntry(category, amount, Period.WEEK);
        weeklyEntries.add(week);
    }
    public void addMonthly(int category, float amount) {
        PeriodEntry month = new PeriodEntry(category, amount, Period.MONTH);
        monthlyEntries.add(month);
    }
    public void addYearly(int category, float amount) {
        PeriodEntry year = new PeriodEntry(category, amount, Period.YEAR);
        yearlyEntries.add(year);
    }

}
