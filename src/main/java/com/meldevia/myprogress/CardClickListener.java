/*
 * Lets a tapped progress card step to the same category's figure for the next longer period. It
 * reads the period lists held in the adapter's ProgressData and writes the chosen entry back into
 * the adapter's list. It depends on ProgressAdapter.bindCard having set holder.position and
 * attached this listener, and on ProgressCardBinder to redraw the card.
 */
package com.meldevia.myprogress;

import android.view.View;

import com.meldevia.progress.Period;
import com.meldevia.progress.PeriodEntry;

import java.util.ArrayList;
import java.util.List;

class CardClickListener implements View.OnClickListener {

    final ProgressAdapter adapter;
    final CardViewHolder holder;

    CardClickListener(ProgressAdapter adapter, CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // holder.position is the adapter index stored at the last bind, so the entry read here is
        // the one currently drawn on the card.
        PeriodEntry entry = (PeriodEntry) adapter.entries.get(holder.position);
        int category = entry.category;

        List mList = new ArrayList();
        boolean updated = false;
        // DAY moves to the weekly list, WEEK to the monthly list and MONTH to the yearly list.
        if (entry.period == Period.DAY) {
            mList = adapter.progressData.weeklyEntries;
        } else if (entry.period == Period.WEEK) {
            mList = adapter.progressData.monthlyEntries;
        } else if (entry.period == Period.MONTH) {
            mList = adapter.progressData.yearlyEntries;
        } else if (entry.period == Period.YEAR) {
            // Wrap around to the shortest period that has this category
            for (int i = 0; i < adapter.progressData.dailyEntries.size(); i++) {
                PeriodEntry e = (PeriodEntry) adapter.progressData.dailyEntries.get(i);
                if (e.category == category) {
                    mList = adapter.progressData.dailyEntries;
                    updated = true;
                    break;
                }
            }
            // break leaves only the current loop, so the !updated test keeps a later list from
            // replacing an earlier match. For example, a yearly card of category 3 with no daily 3
            // but a weekly 3 lands on the weekly list.
            for (int i = 0; i < adapter.progressData.weeklyEntries.size() && !updated; i++) {
                PeriodEntry e = (PeriodEntry) adapter.progressData.weeklyEntries.get(i);
                if (e.category == category) {
                    mList = adapter.progressData.weeklyEntries;
                    updated = true;
                    break;
                }
            }
            for (int i = 0; i < adapter.progressData.monthlyEntries.size() && !updated; i++) {
                PeriodEntry e = (PeriodEntry) adapter.progressData.monthlyEntries.get(i);
                if (e.category == category) {
                    mList = adapter.progressData.monthlyEntries;
                    updated = true;
                    break;
                }
            }
            // With no shorter list holding the category, the card stays as it is.
            if (!updated) {
                return;
            }
        }
        // Update the card with the matching entry
        for (int i = 0; i < mList.size(); i++) {
            PeriodEntry e = (PeriodEntry) mList.get(i);
            // Every match is bound in turn, so with duplicates the last one in the list is what
            // the card shows; if the target list lacks the category, nothing changes.
            if (e.category == category) {
                entry = (PeriodEntry) mList.get(i);
                ProgressCardBinder.bindEntry(entry, holder);
                // Storing the entry keeps later rebinds, such as after scrolling, on the period
                // the user stepped to.
                adapter.entries.set(holder.position, entry);
            }
        }
    }
}
